/*
 * Common view of the load states: each one exposes its WebView and can destroy it.
 */
package pellevan.shared.core;

import android.webkit.WebView;

public interface WebViewHandle {
    void destroy();

    WebView getWebView();
}
