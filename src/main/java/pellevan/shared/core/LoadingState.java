/*
 * WebViewHandle state set when a page starts loading, holding the WebView that is loading it.
 * Every LoadingState equals every other, because equality and hash come from the class alone and
 * never from the view.
 */
package pellevan.shared.core;

import android.webkit.WebView;

public final class LoadingState implements WebViewHandle {
    private final WebView webView;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LoadingState;
    }

    public int hashCode() {
        return LoadingState.class.hashCode();
    }

    public LoadingState(WebView webView) {
        this.webView = webView;
    }

    @Override // pellevan.shared.core.WebViewHandle
    public WebView getWebView() {
        return this.webView;
    }

    @Override // pellevan.shared.core.WebViewHandle
    public void destroy() {
        // Delegates to WebViewCleaner, which also destroys the underlying WebView.
        WebViewCleaner.clearWebView(this);
    }
}
