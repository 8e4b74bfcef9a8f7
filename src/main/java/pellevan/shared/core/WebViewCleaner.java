/*
 * Releases a state's WebView in three steps: it removes the JavaScript interface named Android,
 * stops any load, and then destroys the view.
 */
package pellevan.shared.core;

public abstract class WebViewCleaner {
    public static void clearWebView(WebViewHandle webViewHandle) {
        webViewHandle.getWebView().removeJavascriptInterface("Android");
        webViewHandle.getWebView().stopLoading();
        // Destroy comes last because the WebView must not be touched after it.
        webViewHandle.getWebView().destroy();
    }
}
