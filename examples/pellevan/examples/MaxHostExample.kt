/*
 * Drives SayPromoMaxAdapter under Robolectric the way a mediation host would, against a local
 * AdServerStandIn that serves creatives written to a temp folder for the placements "inter" and
 * "reward". The adapter is called in a fixed order: initialize, collectSignal, interstitial load
 * then show, rewarded load then show, onDestroy. Each listener is a dynamic proxy that prints its
 * calls and queues their method names. await consumes that queue while idling the main looper, so
 * each step waits for the callback the previous call should produce. watchAdScreen acts as the
 * user, tapping close until the ad activity finishes.
 */
package pellevan.examples

import adserver.AdServerStandIn
import android.app.Activity
import android.os.Looper
import android.view.View
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import pellevan.saypromo.R
import pellevan.saypromo.adapter.SayPromoMaxAdapter
import pellevan.saypromo.ads.HostActivity
import pellevan.saypromo.ads.resetSdk

/** Does AppLovin MAX's part: drives SayPromoMaxAdapter against the ad server stand-in and prints what comes back. */
@RunWith(RobolectricTestRunner::class)
class MaxHostExample {
    /**
     * Shared by every proxy listener and drained only by await, so a call that arrives between
     * awaits is consumed by the next await and dropped unless it is the awaited name or a failure.
     */
    private val calls = LinkedBlockingQueue<String>()
    /**
     * Lazy so it is built inside the running test; setup() takes it through create, start and
     * resume, and the ad screen's intent is later read back from it.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** A MAX listener that prints every call it receives and queues its name. */
    private inline fun <reified T> listener(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        val shown = args.orEmpty().map { if (it is MaxAdapterError) "MaxAdapterError(${it.code} ${it.message}, ${it.adLoadFailureInfo})" else it }
        // Errors are spelled out with code, message and load failure info; other arguments print
        // through their own toString.
        println("  MAX listener: ${m.name}${shown.joinToString(", ", "(", ")")}")
        calls.put(m.name)
        // Every proxied method returns null, which suits void listener methods; a method with a
        // primitive return type would throw NullPointerException here.
        null
    } as T

    /** Waits for the listener call [name], idling the main looper; a failure call or none in 20 s ends the example. */
    private fun await(name: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Idling first runs callbacks posted to the main thread, so listener calls made there
            // reach the queue before the poll.
            shadowOf(Looper.getMainLooper()).idle()
            // A 50 ms poll within a 20,000 ms deadline gives about 400 rounds; an empty poll just
            // loops again.
            val call = calls.poll(50, TimeUnit.MILLISECONDS) ?: continue
            // Any queued name containing "Failed" ends the run, even when it belongs to an earlier
            // step.
            check(!call.contains("Failed")) { "MAX got $call while waiting for $name" }
            // Other names, such as a displayed call while waiting for hidden, are dropped.
            if (call == name) return
        }
        error("no $name within 20 s")
    }

    /** What MAX hands the adapter after an auction: the placement and the bid response. */
    private fun params(place: String) = object : MaxAdapterResponseParameters {
        override fun getThirdPartyAdPlacementId() = place
        override fun getBidResponse() = "bid-for-$place"
    }

    /** Starts the ad screen the show asked Android for, closes it as a user would, screen by screen, then awaits [hidden]. */
    private fun watchAdScreen(hidden: String) {
        // Reading nextStartedActivity consumes the intent the show started, so each show must be
        // followed by exactly one watchAdScreen.
        val controller = Robolectric.buildActivity(HostActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val screen = controller.get().also { println("  Android starts ${it.javaClass.simpleName}") }
        fun visible(id: Int) = screen.requireViewById<View>(id).visibility == View.VISIBLE
        // At most 10 rounds of 500 ms of main looper time, 5 s in all, for the screens to appear
        // and be closed.
        for (step in 1..10) {
            if (screen.isFinishing) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The first visible container names the screen, checked in this order, so an end card
            // wins over a video still in the layout.
            val name = if (visible(R.id.sp_splash_container)) "end card" else if (visible(R.id.sp_video_player)) "video" else "playable"
            // No tap while close is hidden; the next round advances the clock another 500 ms so it
            // can appear.
            if (visible(R.id.sp_close_container)) {
                println("  ad screen: $name, user taps close")
                screen.requireViewById<View>(R.id.sp_close_container).performClick()
            }
        }
        check(screen.isFinishing) { "the ad screen did not finish" }
        // Runs the finished screen through the rest of its lifecycle before waiting for the hidden
        // callback.
        controller.pause().stop().destroy()
        await(hidden)
    }

    @Test
    fun run() {
        resetSdk()
        val creatives = Files.createTempDirectory("saypromo-creatives").toFile()
        for (place in listOf("inter", "reward")) {
            val dir = File(creatives, place).apply { mkdirs() }
            // 4096 bytes counting 0, 1, …, 255 and wrapping every 256, enough to give the download
            // a body.
            File(dir, "video.mp4").writeBytes(ByteArray(4096) { it.toByte() })
            File(dir, "playable.html").writeText("<html><body><h1>Play $place</h1></body></html>")
            File(dir, "store.html").writeText("<html><body><h1>Store page</h1></body></html>")
            File(dir, "icon.png").writeBytes(byteArrayOf(-119, 80, 78, 71)) // PNG signature start
        }
        val server = AdServerStandIn(creatives)
        // The property is set before any adapter call and cleared in finally, so it does not
        // outlive this run.
        val url = server.start(0).also { System.setProperty("saypromo.api.base", it) }
        // Gives the SDK's folder 100,000 blocks, all free and available, since Robolectric
        // otherwise reports no space there.
        ShadowStatFs.registerStats(File(activity.filesDir, "SayPromo"), 100_000, 100_000, 100_000)
        println("ad server stand-in at $url serving $creatives")
        try {
            val adapter = SayPromoMaxAdapter(AppLovinSdk())
            adapter.setReward(object : MaxReward { override fun toString() = "MaxReward(10 coins)" })
            println("adapter ${adapter.adapterVersion}, SDK ${adapter.sdkVersion}")
            adapter.initialize(null, activity) { status, message -> println("initialize -> MAX completion: $status $message") }
            println("collectSignal"); adapter.collectSignal(null, activity, listener<MaxSignalCollectionListener>())
            await("onSignalCollected")
            val inter = listener<MaxInterstitialAdapterListener>()
            println("loadInterstitialAd"); adapter.loadInterstitialAd(params("inter"), activity, inter)
            await("onInterstitialAdLoaded")
            println("showInterstitialAd"); adapter.showInterstitialAd(params("inter"), activity, inter)
            watchAdScreen("onInterstitialAdHidden")

            val rewarded = listener<MaxRewardedAdapterListener>()
            println("loadRewardedAd"); adapter.loadRewardedAd(params("reward"), activity, rewarded)
            await("onRewardedAdLoaded")
            println("showRewardedAd"); adapter.showRewardedAd(params("reward"), activity, rewarded)
            watchAdScreen("onRewardedAdHidden")

            println("onDestroy"); adapter.onDestroy()
            var count = -1 // tracking hits are sent in the background: wait until no more come
            // count starts at -1 so the loop runs at least once; each pass stores the size read
            // before a 300 ms sleep, and it ends once two reads agree, e.g. sizes 5, 7, 7 stop
            // after the third read.
            while (count != server.hits.size) count = server.hits.size.also { Thread.sleep(300) }
            println("tracking hits the ad server stand-in recorded:")
            server.hits.forEach { println("  $it") }
        } finally {
            server.stop()
            System.clearProperty("saypromo.api.base")
        }
    }
}
