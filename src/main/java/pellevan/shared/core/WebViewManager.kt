/*
 * A process-wide singleton that owns one WebView and tracks its loading state. loadUrl reuses the
 * WebView held in the current state, or creates a configured one, and asks for a Loading state.
 * Every state change, including external setState calls, passes through updateState, which applies
 * only certain transitions and then calls the onStateChanged listener. The close and open-store
 * callbacks are mutable fields that start as no-op listeners. reset drops the held state without
 * notifying anyone.
 */
package pellevan.shared.core

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import pellevan.shared.util.initDebuggingIfNeeded

object WebViewManager {
    const val MODE_NONE = 0

    /**
     * Written only by loadUrl, as the inverse of its isRemote argument.
     */
    private var localMode = false
    /**
     * Null until the first remote loadUrl creates a WebView, and again after reset.
     */
    private var state: WebViewHandle? = null
    private var onClose: () -> Unit = NoOpCloseListener
    private var onOpenStore: (String) -> Unit = NoOpOpenStoreListener
    private var onStateChanged: (WebViewHandle) -> Unit = NoOpStateListener
    private var currentUrl: String? = null

    fun getOnClose(): () -> Unit {
        return onClose
    }

    fun setOnClose(onClose: () -> Unit) {
        this.onClose = onClose
    }

    fun getOnOpenStore(): (String) -> Unit {
        return onOpenStore
    }

    fun setOnOpenStore(onOpenStore: (String) -> Unit) {
        this.onOpenStore = onOpenStore
    }

    fun setOnStateChanged(onStateChanged: (WebViewHandle) -> Unit) {
        this.onStateChanged = onStateChanged
    }

    fun getState(): WebViewHandle? {
        return state
    }

    // Only Loading -> Loaded/Error and (none/Error) -> Loading transitions are applied.
    private fun updateState(newState: WebViewHandle) {
        val oldState = state
        // An equal state is ignored, so the listener is not called twice for the same state.
        if (newState == oldState) return
        when {
            newState is LoadedState && oldState is LoadingState ||
            newState is ErrorState && oldState is LoadingState ||
            newState is LoadingState && (oldState == null || oldState is ErrorState) -> {
                state = newState
                onStateChanged(newState)
            }
        }
    }

    @JvmStatic
    fun setState(state: WebViewHandle) {
        updateState(state)
    }

    val isLocalMode: Boolean get() = localMode

    fun getCurrentUrl(): String? {
        return currentUrl
    }

    /**
     * Always returns a new WebView that is not stored in state.
     */
    fun obtainWebView(context: Context): WebView {
        return createWebView(context)
    }

    fun loadUrl(context: Context, url: String, isRemote: Boolean) {
        val isLocalMode = !isRemote
        this.localMode = isLocalMode
        currentUrl = url
        // The Loaded and Error branches reuse the held WebView; whether the Loading request is
        // stored is decided by updateState.
        val webView = when (val state = getState()) {
            is LoadedState -> state.webView.also { webView ->
                updateState(LoadingState(webView))
            }
            is ErrorState -> state.webView.also { webView ->
                updateState(LoadingState(webView))
            }
            is LoadingState -> state.webView
            else -> {
                // With no held WebView, local mode returns here without loading, although
                // localMode and currentUrl are already updated.
                if (isLocalMode) return
                createWebView(context).also { webView ->
                    updateState(LoadingState(webView))
                }
            }
        }
        // In the Loading branch the URL goes to the same WebView with no state change.
        webView.loadUrl(url)
    }

    private fun createWebView(context: Context): WebView {
        // The WebView is built on the application context, not the caller's context.
        return WebView(context.applicationContext).apply {
            initDebuggingIfNeeded()
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            settings.apply {
                allowFileAccess = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                databaseEnabled = false
                domStorageEnabled = false
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                pluginState = WebSettings.PluginState.OFF
                saveFormData = false
                savePassword = false
                setGeolocationEnabled(false)
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
            webViewClient = WebViewStateClient(this)
            // Page scripts reach the bridge through a global object named Android.
            addJavascriptInterface(
                JavaScriptBridge(PageCloseForwarder, PageOpenStoreForwarder),
                "Android"
            )
        }
    }

    /**
     * No listener is called, and the next remote loadUrl creates a fresh WebView.
     */
    fun reset() {
        state = null
    }
}
