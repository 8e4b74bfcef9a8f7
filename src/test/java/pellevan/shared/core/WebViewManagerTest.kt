/*
 * Robolectric tests for the WebViewManager singleton, which is reset before each test. They check
 * which state changes it accepts and how its WebViewClient turns page errors and finished loads
 * into states. They also check that local mode skips preloading, and that the JavaScript interface
 * named Android forwards close, store and event calls to the listeners and to CatalogueManager's
 * event callback.
 */
package pellevan.shared.core

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.shared.platform.CatalogueManager

@RunWith(RobolectricTestRunner::class)
class WebViewManagerTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = WebViewManager.reset()

    @Test
    fun appliesOnlyLoadingToResultAndRetryTransitions() {
        val webView = WebView(context)
        // From no state a Loaded state is refused, since only Loading may start.
        WebViewManager.setState(LoadedState(webView))
        assertNull(WebViewManager.getState())
        WebViewManager.setState(LoadingState(webView))
        // Loading may go to Error; Error refuses Loaded but accepts Loading again as a retry.
        WebViewManager.setState(ErrorState(webView))
        assertTrue(WebViewManager.getState() is ErrorState)
        WebViewManager.setState(LoadedState(webView))
        assertTrue(WebViewManager.getState() is ErrorState)
        WebViewManager.setState(LoadingState(webView))
        WebViewManager.setState(LoadedState(webView))
        // Once the state is Loaded, a new Loading is refused and the state stays Loaded.
        WebViewManager.setState(LoadingState(webView))
        assertTrue(WebViewManager.getState() is LoadedState)
    }

    @Test
    fun onlyAMainPageErrorFailsThePage() {
        // A minimal request in which only isForMainFrame varies.
        fun request(mainFrame: Boolean) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.test/a.png")
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        WebViewManager.loadUrl(context, "https://example.test/", true)
        val webView = WebViewManager.getState()!!.webView
        // The client the manager installed; the test calls its callbacks directly, as the page
        // would.
        val client = shadowOf(webView).webViewClient
        client.onReceivedError(webView, request(true), null)
        assertTrue(WebViewManager.getState() is ErrorState)
        WebViewManager.loadUrl(context, "https://example.test/", true)
        // After a second loadUrl, an error for a sub-resource is ignored, and the finished page
        // ends Loaded.
        client.onReceivedError(webView, request(false), null)
        client.onPageFinished(webView, "https://example.test/")
        assertTrue(WebViewManager.getState() is LoadedState)
    }

    @Test
    fun localModeDoesNotPreload() {
        // With false, no state is set, yet the URL is still kept.
        WebViewManager.loadUrl(context, "https://example.test/", false)
        assertNull(WebViewManager.getState())
        assertEquals("https://example.test/", WebViewManager.getCurrentUrl())
    }

    @Test
    fun pageBridgeReachesListenersAndEventCallback() {
        WebViewManager.loadUrl(context, "https://example.test/", true)
        // The shadow exposes the object added through addJavascriptInterface under the name
        // Android.
        val bridge = shadowOf(WebViewManager.getState()!!.webView).getJavascriptInterface("Android")
        val got = mutableListOf<String>()
        WebViewManager.setOnClose { got += "close" }
        WebViewManager.setOnOpenStore { got += "store $it" }
        CatalogueManager.setEventCallback(object : CatalogueManager.EventCallback {
            override fun onEvent(name: String, extra1: String) {
                got += "$name $extra1"
            }
        })
        // getJavascriptInterface returns a plain Object, so the bridge methods are reached by
        // reflection.
        bridge.javaClass.getMethod("onOpenStore", String::class.java).invoke(bridge, "market://details?id=x")
        bridge.javaClass.getMethod("onEvent", String::class.java, String::class.java).invoke(bridge, "tap", "card")
        bridge.javaClass.getMethod("onClose").invoke(bridge)
        // Cleared so the callback cannot reach later tests.
        CatalogueManager.setEventCallback(null)
        assertEquals(listOf("store market://details?id=x", "tap card", "close"), got)
    }
}
