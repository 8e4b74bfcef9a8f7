package pellevan.saypromo.ads

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import pellevan.saypromo.SayPromoThrowable

/**
 * What a PlayableWebView's page asks for: taps, close, events, links, and page failures.
 */
interface PlayableListener {
    fun onTap(x: Float, y: Float)
    fun onClose()
    fun onEvent(name: String, value: String?)
    fun onLink(url: String)
    fun onWebError(error: SayPromoThrowable.Web)
}

/** Passes the page's console output to the log. */
internal class PlayableChromeClient(private val view: PlayableWebView) : WebChromeClient() {
    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        Log.d("SayPromo", "${view.url}: ${message.message()}")
        return true
    }
}

/** Readies the bridge once the page is loaded and reports the page's failures. */
internal class PlayableWebViewClient(private val view: PlayableWebView) : WebViewClient() {
    override fun onPageFinished(webView: WebView, url: String?) {
        view.markReady()
        view.applyDarkMode()
        view.applyVisibility()
    }

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) view.listener?.onWebError(SayPromoThrowable.Web("page: ${error.errorCode} ${error.description}"))
    }

    override fun onRenderProcessGone(webView: WebView, detail: RenderProcessGoneDetail): Boolean {
        view.listener?.onWebError(SayPromoThrowable.Web("page: render process gone"))
        return true
    }
}

/**
 * The page's "SayPromo" object. The page calls it on a background thread, so each call is passed
 * on on the main thread.
 */
internal class SayPromoJsBridge(
    private val click: (Float, Float) -> Unit,
    private val close: () -> Unit,
    private val event: (String, String?) -> Unit,
    private val open: (String) -> Unit,
) {
    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onClick(x: Float, y: Float) { main.post { click(x, y) } }

    @JavascriptInterface
    fun onClose() { main.post { close() } }

    @JavascriptInterface
    fun onEvent(name: String) = onEvent(name, null)

    @JavascriptInterface
    fun onEvent(name: String, extra: String?) { main.post { event(name, extra) } }

    @JavascriptInterface
    fun openUrl(url: String) { main.post { open(url) } }
}
