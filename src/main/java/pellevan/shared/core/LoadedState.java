/*
 * WebViewHandle state set when a page finishes loading, holding the WebView that loaded it. Equals
 * and hashCode depend only on the class, so any two LoadedState objects compare equal whatever
 * view they hold.
 */
package pellevan.shared.core;

import android.webkit.WebView;

public final class LoadedState implements WebViewHandle {
    private final WebView webView;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LoadedState;
    }

    public int hashCode() {
        return LoadedState.class.hashCode();
    }

    public LoadedState(WebView webView) {
        this.webView = webView;
    }

    @Override // pellevan.shared.core.WebViewHandle
    public WebView getWebView() {
        return this.webView;
    }

    @Override // pellevan.shared.core.WebViewHandle
    public void destroy() {
        // Destroying this state destroys its WebView, so the view cannot be used afterwards.
        WebViewCleaner.clearWebView(this);
    }
}
