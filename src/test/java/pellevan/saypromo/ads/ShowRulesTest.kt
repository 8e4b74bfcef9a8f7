/*
 * Robolectric tests for the ad screen. setUp starts a session without time rules and opens
 * HostActivity on it. Each test then builds its own PromoPresenter over that activity's views,
 * with its own session and a clock the test sets through now. The listener records every callback
 * as a string in events, so the tests can assert the order of screens and tracked events as a
 * list. Timed tests move now for Stopwatch time and idle the main looper for scheduled work; other
 * tests cover choosing the store activity by rotation and the store page's tap and back handling.
 */
package pellevan.saypromo.ads

import android.content.Intent
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay
import pellevan.saypromo.R
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.activity.SayPromoStoreActivityLandscape
import pellevan.saypromo.activity.SayPromoStoreActivityLandscapeReverse
import pellevan.saypromo.activity.SayPromoStoreActivityPortrait
import pellevan.saypromo.activity.SayPromoStoreActivityPortraitReverse
import pellevan.shared.platform.CurrentDuration

/** The ad screen's rules: PromoPresenter's screen order and time rules, Stopwatch, the store page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShowRulesTest {
    private val events = mutableListOf<String>()
    private val listener = object : PlayerCallbacks {
        override fun onDisplayed() { events += "displayed" }
        // Only the event name is recorded; the value is dropped.
        override fun onEvent(name: String, value: String?) { events += name }
        override fun onHidden() { events += "hidden" }
        override fun onClick(x: Float, y: Float, place: String) { events += "click:$place" }
        override fun onVideoError(error: SayPromoThrowable.Video) { events += "video_error" }
        override fun onWebError(error: SayPromoThrowable.Web) { events += "web_error" }
        override fun onClosed() { events += "closed" }
    }
    /**
     * Milliseconds set by hand; the presenter and Stopwatch read it through clock, so this time
     * passes only when a test assigns now.
     */
    private var now = 0L
    private val clock = object : CurrentDuration { override val value get() = now }
    /**
     * The session holder from the SDK's components, which setUp fills before it opens
     * HostActivity.
     */
    private val holder get() = ComponentsProvider.getComponents(RuntimeEnvironment.getApplication()).getSessionProvider().get()
    private lateinit var activity: HostActivity

    /**
     * Only the time rule, sink, tap wait and endpoint vary between tests; the file is always
     * v.mp4.
     */
    private fun video(time: TimeValue?, sink: AdSink = UrlPayload(), tapsAfter: Long = 0, endpoint: Endpoint? = null) =
        AdRequestParams(false, time, PrimaryHeader, tapsAfter, File("v.mp4"), null, CloseTopEnd(), 0, sink, AdObserver(720, 1280), endpoint, 0)

    private fun playable(time: TimeValue?) = AdLoadParams(time, DefaultHeader, File("p.html"), null, CloseDefault(), 0, null)

    /**
     * Wraps the test's listener together with the given logger, file, payload and end card.
     */
    private fun session(logger: EventLogger, endCard: AdDescriptor? = null, payload: Payload? = null, file: CachedFile? = null): SessionState =
        ActiveSession(listener, logger, file, null, payload, endCard)

    /** A presenter on the screen's views, with a clock the test moves; started as onResume does. */
    private fun present(s: SessionState) = PromoPresenter(activity.coroutineContexts, s, object : HostBridge {
        override val activity get() = this@ShowRulesTest.activity
        // Back handling set up through configure is ignored in these tests.
        override fun configure(onBackPress: File?, onAndroidBack: File?) = Unit
    }, clock).also { it.resume() }

    /**
     * Runs main-looper tasks due within ms of the looper's own clock; it does not move now.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE
    private fun closeText() = activity.findViewById<TextView>(R.id.sp_close_text)!!.text.toString()

    @Before
    fun setUp() {
        // The screen itself runs on a session without time rules, so only the test's presenter acts.
        holder.tryStart(AdConfig(AdRequestHolder(video(null)), null, null, null, null, null, null, null, null, null, null), listener)
        // Built after tryStart so the activity finds a session; setup drives it through resume.
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Drops the events from the activity's own start, so tests see only their presenter's
        // events.
        events.clear()
    }

    /**
     * Empties the holder so the next setUp can start a new session.
     */
    @After
    fun tearDown() = holder.clear()

    @Test
    fun screensGoVideoPlayableEndCardThenHidden() {
        // Three screens with ZeroTime rules: video, then playable, then the end card. Each
        // handleClose moves one step, and the last one hides the ad and finishes the activity.
        val p = present(session(AdRequestPair(video(ZeroTime()), playable(ZeroTime())), AdDescriptor(ZeroTime(), PrimaryHeader, "Title", null, null)))
        assertTrue(shown(R.id.sp_close_arrow)) // a next screen follows
        p.handleClose()
        p.handleClose()
        // The last screen shows the splash container with a cross instead of the arrow.
        assertTrue(shown(R.id.sp_splash_container) && shown(R.id.sp_close_cross))
        p.handleClose()
        assertEquals(listOf("displayed", "video_shown", "video_close", "playable_shown", "playable_close",
            "final_end_card_shown", "final_end_card_close", "hidden"), events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun countdownRoundsUpTicksAndSurvivesPause() {
        // A 2500 ms countdown shows 3 because the seconds left are rounded up.
        val p = present(session(AdRequestHolder(video(ElapsedTime(2500, 0)))))
        assertEquals("3", closeText())
        now = 1000; p.pause(); now = 60_000; p.resume() // paused time does not count
        // Only 1000 ms counted before the pause, leaving 1500 ms, which shows 2.
        assertEquals("2", closeText())
        // now stays at 60 000 from here, so the later ticks come from looper tasks: 500 of the
        // 1500 ms brings the label to 1, and the last 1000 ms ends with the cross and an empty
        // label.
        idle(600)
        assertEquals("1", closeText())
        idle(1000)
        assertTrue(shown(R.id.sp_close_cross) && closeText().isEmpty())
        p.destroy()
    }

    @Test
    fun delayHidesFooterAndButtonUntilItPasses() {
        // RemainingTime of 3000 ms keeps the close container and the Get button from the
        // UrlEndpoint hidden until the looper has run 3000 ms.
        present(session(AdRequestHolder(video(RemainingTime(3000, 0), endpoint = UrlEndpoint("Get", null)))))
        assertTrue(!shown(R.id.sp_close_container) && !shown(R.id.sp_store_get_container))
        idle(3000)
        assertTrue(shown(R.id.sp_close_cross) && shown(R.id.sp_store_get_container))
        assertTrue("get_button_shown" in events)
    }

    @Test
    fun tapCountsOnceAfterItsWaitAndOpensTheStorePage() {
        // FilePayload with a cached store file makes a counted tap open the store page; tapsAfter
        // makes taps wait 2000 ms on the clock.
        val p = present(session(AdRequestHolder(video(ZeroTime(), FilePayload(), tapsAfter = 2000)), file = CachedFile(File("s.html"), null, 1)))
        now = 1500; p.onVideoTap(1f, 2f) // before the video's wait
        now = 2500; p.onVideoTap(1f, 2f)
        now = 3000; p.onVideoTap(1f, 2f) // within the tap interval
        // Only the tap at 2500 counts: the one at 1500 is before the wait, and the one at 3000
        // comes 500 ms after the counted tap.
        assertEquals(1, events.count { it == "video_tap" })
        // The counted tap started the portrait store activity for the default rotation, passing
        // the cached file as extra_file.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(SayPromoStoreActivityPortrait::class.java.name, store.component!!.className)
        assertEquals(File("s.html"), store.getSerializableExtra("extra_file"))
    }

    @Test
    fun storeIntentFollowsRotation() {
        val expected = mapOf(Surface.ROTATION_0 to SayPromoStoreActivityPortrait::class.java, Surface.ROTATION_90 to SayPromoStoreActivityLandscape::class.java,
            Surface.ROTATION_180 to SayPromoStoreActivityPortraitReverse::class.java, Surface.ROTATION_270 to SayPromoStoreActivityLandscapeReverse::class.java)
        for ((rotation, type) in expected) {
            // Each display rotation is expected to map to the store activity of the matching
            // orientation.
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation)
            assertEquals(type.name, StoreIntentFactory.createStoreIntent(activity, File("s")).component!!.className)
        }
    }

    @Test
    fun stopwatchPausesAndStartsPassive() {
        // true starts the watch passive, so it counts nothing until resume.
        val watch = Stopwatch(clock, true)
        now = 500
        assertEquals(0L, watch.elapsed)
        // Counted from 500 to the pause at 800 gives 300 ms; the time while paused, up to 5000, is
        // not added.
        watch.resume(); now = 800; watch.pause(); now = 5000
        assertEquals(300L, watch.elapsed)
        // reset restarts the count at 5000 and keeps it running, so at 5100 it reads 100.
        watch.resume(); watch.reset(); now = 5100
        assertEquals(100L, watch.elapsed)
    }

    @Test
    fun storePageTapOpensDeepLinkFirstAndBackCloses() {
        holder.clear()
        // A new session whose payload pairs a web link with a market deep link; the page is opened
        // on a file that does not exist.
        holder.tryStart(AdConfig(AdRequestHolder(video(null)), null, null, null, null, null, null, null, null, PairPayload("https://store/app", "market://app"), null), listener)
        val intent = Intent(RuntimeEnvironment.getApplication(), SayPromoStoreActivityPortrait::class.java).putExtra("extra_file", File("missing.html"))
        val page = Robolectric.buildActivity(SayPromoStoreActivityPortrait::class.java, intent).setup().get()
        ExternalPageListener(holder.getSession()!!, page).onTap(3f, 4f)
        // The tap is expected to open the deep link rather than the web link.
        assertEquals("market://app", shadowOf(page).nextStartedActivity.dataString)
        @Suppress("DEPRECATION") page.onBackPressed()
        // Opening the page logs external_page_shown, the tap also reports a click tagged
        // external_page, and back logs the close and finishes the page.
        assertEquals(listOf("external_page_shown", "external_page_tap", "click:external_page", "external_page_close"), events)
        assertTrue(page.isFinishing)
    }
}
