package pellevan.shared.core;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Maps page lifecycle callbacks to WebViewManager states, always wrapping the WebView given at
 * construction rather than the callback argument.
 */
public final class WebViewStateClient extends WebViewClient {
    final WebView webView;

    WebViewStateClient(WebView webView) {
        this.webView = webView;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        WebViewManager.setState(new LoadedState(this.webView));
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        WebViewManager.setState(new LoadingState(this.webView));
    }

    /**
     * Both error overloads set ErrorState for the main page only, so a failed image, script or
     * subframe does not mark a loaded page as failed.
     */
    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        WebViewManager.setState(new ErrorState(this.webView));
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (webResourceRequest.isForMainFrame()) {
            WebViewManager.setState(new ErrorState(this.webView));
        }
    }
}
