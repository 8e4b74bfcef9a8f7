/*
 * Hosts the page that WebViewManager keeps, inside this activity. onCreate reads the placement and
 * params extras, wires the close and reload buttons and registers this screen's listeners on
 * WebViewManager. It then takes the manager's current state, or creates a LoadingState, before
 * attaching the WebView. render switches the progress and error views and, on LoadedState, hands
 * the arguments to the page. onDestroy puts no-op listeners back, so the shared manager no longer
 * calls into a finished screen.
 */
package pellevan.shared.core

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.json.JSONObject
import pellevan.shared.R

/**
 * The catalogue screen: shows WebViewManager's page and follows its state. The page's close and
 * open-store requests reach this screen through WebViewManager's listeners while it is shown.
 */
abstract class BaseCatalogueActivity : Activity() {
    private lateinit var container: ViewGroup
    private lateinit var progress: View
    private lateinit var error: View
    private var placement: String? = null
    private var params: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sg_catalogue)
        placement = intent.getStringExtra("key_placement")
        params = intent.getStringExtra("key_params")
        container = requireViewById(R.id.sg_web_view_container)
        progress = requireViewById(R.id.sg_progress)
        error = requireViewById(R.id.sg_error_container)
        requireViewById<View>(R.id.sg_close_button).setOnClickListener { finish() }
        requireViewById<View>(R.id.sg_reload_button).setOnClickListener { reload() }
        // The bridge moves the page's requests to the UI thread, since JavaScriptBridge calls them
        // on the WebView's own thread.
        val bridge = ActivityBridgeFactory.create(this)
        WebViewManager.setOnClose(bridge::close)
        WebViewManager.setOnOpenStore(bridge::openStore)
        WebViewManager.setOnStateChanged(::render)
        // Nothing is preloaded in local mode: the screen then loads the page itself.
        val state = WebViewManager.getState() ?: LoadingState(WebViewManager.obtainWebView(this)).also {
            // When getCurrentUrl is null no page is requested, and the screen stays in its loading
            // view.
            WebViewManager.setState(it)
            WebViewManager.getCurrentUrl()?.let(it.webView::loadUrl)
        }
        (state.webView.parent as? ViewGroup)?.removeView(state.webView)
        // A view can have only one parent, so a WebView kept from an earlier screen is detached
        // above first; addView would otherwise throw IllegalStateException.
        container.addView(state.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        render(state)
    }

    private fun render(state: WebViewHandle) {
        progress.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
        error.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
        // Every LoadedState render calls onShow again, so the page can receive it more than once.
        if (state is LoadedState) passArguments(state.webView)
    }

    /**
     * The loaded page gets the placement and params through its onShow(placement, params).
     */
    private fun passArguments(webView: WebView) {
        // Example: placement "main" and params null give the arguments "main", null; a non-null
        // params value is quoted and escaped the same way.
        val args = JSONObject.quote(placement) + ", " + (params?.let(JSONObject::quote) ?: "null")
        webView.evaluateJavascript("window.onShow && onShow($args)", null)
    }

    private fun reload() {
        val url = WebViewManager.getCurrentUrl() ?: return
        // Nothing happens when no url is known.
        WebViewManager.loadUrl(this, url, !WebViewManager.isLocalMode)
    }

    override fun onDestroy() {
        // The listeners are reset before the views are removed, so a late page event cannot reach
        // this finished activity.
        WebViewManager.setOnClose(NoOpCloseListener)
        WebViewManager.setOnOpenStore(NoOpOpenStoreListener)
        WebViewManager.setOnStateChanged(NoOpStateListener)
        container.removeAllViews()
        super.onDestroy()
    }
}
