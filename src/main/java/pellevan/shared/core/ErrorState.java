/*
 * WebViewHandle state for a page load that failed, holding the WebView the failure came from.
 * Equality ignores the WebView, so any two ErrorState objects are equal and a comparison only
 * tells which state is current.
 */
package pellevan.shared.core;

import android.webkit.WebView;

public final class ErrorState implements WebViewHandle {
    private final WebView webView;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ErrorState;
    }

    public int hashCode() {
        return ErrorState.class.hashCode();
    }

    public ErrorState(WebView webView) {
        this.webView = webView;
    }

    @Override // pellevan.shared.core.WebViewHandle
    public WebView getWebView() {
        return this.webView;
    }

    @Override // pellevan.shared.core.WebViewHandle
    public void destroy() {
        // Tears down the wrapped WebView itself through WebViewCleaner, not just this state
        // object.
        WebViewCleaner.clearWebView(this);
    }
}
