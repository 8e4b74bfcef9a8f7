/*
 * Robolectric tests for CatalogueManager on top of WebViewManager, which is reset before each
 * test. The first test follows one catalogue from init, which leaves a state with a WebView,
 * through show, which starts PelleVanCatalogueActivity with the placement. The activity then holds
 * that same WebView, hides its progress once the page finishes, and finishes when the page's
 * bridge calls onClose. The second test checks that a blank URL or a null placement is rejected.
 */
package pellevan.shared.platform

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.shared.R
import pellevan.shared.activity.PelleVanCatalogueActivity
import pellevan.shared.core.WebViewManager

@RunWith(RobolectricTestRunner::class)
class CatalogueManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = WebViewManager.reset()

    @Test
    fun initPreloadsAndShowOpensTheScreenUntilThePageCloses() {
        // init is expected to leave a state whose WebView is read next.
        CatalogueManager.init(app, " https://example.test/catalogue ", false)
        val webView = WebViewManager.getState()!!.webView
        // The blank third argument is accepted here, unlike the null placement in the rejection
        // test.
        CatalogueManager.show(app, "main", "  ")

        // show starts the activity from the application, so the intent is read from the
        // application's shadow.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PelleVanCatalogueActivity::class.java.name, intent.component!!.className)
        assertEquals("main", intent.getStringExtra("key_placement"))
        val activity = Robolectric.buildActivity(PelleVanCatalogueActivity::class.java, intent).setup().get()
        // The activity places the preloaded WebView as the first child of its container.
        assertSame(webView, activity.requireViewById<ViewGroup>(R.id.sg_web_view_container).getChildAt(0))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.sg_progress).visibility)

        // Finishing the page hides both the progress view and the error view.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.test/catalogue")
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.sg_progress).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.sg_error_container).visibility)

        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        // setAccessible lets reflection call the method even if the bridge class is not public.
        bridge.javaClass.getMethod("onClose").apply { isAccessible = true }.invoke(bridge)
        // The close reaches the activity through the main looper, so the looper is idled before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blankUrlOrPlacementIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { CatalogueManager.init(app, " ", false) }
        assertThrows(IllegalArgumentException::class.java) { CatalogueManager.show(app, null, "p") }
    }
}
