/*
 * Drives the MAX adapter end to end under Robolectric against AdServerStandIn, which serves files
 * from a temporary folder. setUp resets the SDK and writes a 3000-byte video for the inter and
 * reward placements. It then starts the server, points the saypromo.api.base property at the
 * address returned, and registers disk stats for the SDK's SayPromo folder. Each MAX callback is
 * turned into a string in a blocking queue. next waits up to 20 seconds for the following entry,
 * so the tests check asynchronous callbacks in order.
 */
package pellevan.saypromo.adapter

import adserver.AdServerStandIn
import android.app.Activity
import android.util.Base64
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.google.gson.JsonParser
import java.io.File
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import pellevan.saypromo.R
import pellevan.saypromo.SayPromo
import pellevan.saypromo.ads.Dependency
import pellevan.saypromo.ads.HostActivity
import pellevan.saypromo.ads.TokenGenerator
import pellevan.saypromo.ads.resetSdk

/** The adapter as MAX drives it: initialize, signal, load, show and destroy, against the ad server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SayPromoMaxAdapterTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: AdServerStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * setup takes the activity through create, start and resume before any adapter call uses it.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val reward = object : MaxReward {}
    /**
     * Created on first use, which comes after setUp's resetSdk; setReward supplies the object that
     * onUserRewarded must receive.
     */
    private val adapter by lazy { SayPromoMaxAdapter(AppLovinSdk()).apply { setReward(this@SayPromoMaxAdapterTest.reward) } }
    private val calls = LinkedBlockingQueue<String>()

    /** A MAX listener that records each call as "name" or "name:argument". */
    private inline fun <reified T> listener(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        val arg = args?.firstOrNull()
        // Example: a NO_FILL load failure is stored as onInterstitialAdLoadFailed, then the code
        // and the failure info after colons, so assertions compare plain strings.
        calls.put(method.name + when (arg) {
            null -> ""
            is MaxAdapterError -> ":${arg.code}:${arg.adLoadFailureInfo}"
            // This branch compares by equality with the test's own reward object and stores it as
            // :reward.
            reward -> ":reward"
            else -> ":$arg"
        })
        // Returning null works because every recorded listener method returns void.
        null
    } as T

    /**
     * bid defaults to a non-empty value; a blank placement or an empty bid exercises the
     * configuration checks.
     */
    private fun params(place: String?, bid: String? = "bid") = object : MaxAdapterResponseParameters {
        override fun getThirdPartyAdPlacementId() = place
        override fun getBidResponse() = bid
    }

    /**
     * A timeout returns none, so a missing callback fails its assertion instead of hanging the
     * test.
     */
    private fun next(): String = calls.poll(20, TimeUnit.SECONDS) ?: "none"

    @Before
    fun setUp() {
        resetSdk()
        File(folder.root, "inter").mkdirs()
        File(folder.root, "inter/video.mp4").writeBytes(ByteArray(3000) { it.toByte() })
        File(folder.root, "reward").mkdirs()
        // Both placements get the same bytes.
        File(folder.root, "inter/video.mp4").copyTo(File(folder.root, "reward/video.mp4"))
        server = AdServerStandIn(folder.root)
        System.setProperty("saypromo.api.base", server.start(0))
        ShadowStatFs.registerStats(File(context.filesDir, "SayPromo"), 100_000, 100_000, 100_000)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps this server's address out of later tests.
        System.clearProperty("saypromo.api.base")
    }

    @Test
    fun initializeCompletesAndTheSignalIsTheEncodedTokenRequest() {
        // The init callback is queued as status:message; the test expects DOES_NOT_APPLY with a
        // null message.
        adapter.initialize(null, activity) { status, message -> calls.put("$status:$message") }
        assertEquals("${MaxAdapter.InitializationStatus.DOES_NOT_APPLY}:null", next())
        // The default locale is set before collecting, and the token must carry it as
        // language_COUNTRY.
        Locale.setDefault(Locale("pt", "BR"))
        adapter.collectSignal(null, activity, listener<MaxSignalCollectionListener>())
        val signal = next()
        assertTrue(signal, signal.startsWith("onSignalCollected:"))
        // The signal is the token JSON encoded as NO_WRAP Base64; decoding it exposes the
        // TokenRequest fields under their serialized names.
        val token = JsonParser.parseString(String(Base64.decode(signal.substringAfter(':'), Base64.NO_WRAP))).asJsonObject
        // 19 is the level that ApiVersion defines.
        assertEquals(19, token["api_version"].asInt)
        assertEquals(SayPromo.Version.getName(), adapter.sdkVersion)
        assertEquals(context.packageName, token["bundle_id"].asString)
        assertEquals("pt_BR", token["locale"].asString)
        assertEquals("android", token["os"].asString)
        assertEquals("00000000-0000-0000-0000-000000000000", token["idfa"].asString)
        assertEquals(pellevan.shared.manager.DeviceIdManager(context).getValue(), token["device_uuid"].asString)
        assertTrue(token["screen_width"].asInt > 0)
        // A second collect under a new locale must report fr, so the locale is read for each
        // token.
        Locale.setDefault(Locale("fr"))
        adapter.collectSignal(null, activity, listener<MaxSignalCollectionListener>())
        assertEquals("fr", JsonParser.parseString(String(Base64.decode(next().substringAfter(':'), Base64.NO_WRAP))).asJsonObject["locale"].asString)
    }

    @Test
    fun aTokenThatCannotBeBuiltIsReportedAsFailed() {
        // dep wraps a lambda as a Dependency, so each part can be made to throw when it is read.
        fun <T> dep(part: () -> T) = object : Dependency<T> { override fun get() = part() }
        val components = pellevan.saypromo.ads.ComponentsProvider.getComponents(context)
        // Nine of the twelve parts throw, leaving only the dispatchers, an IO scope and the clock
        // working, so building the token cannot succeed.
        TokenGenerator(
            dep { throw IllegalStateException("no id") }, dep { throw IllegalStateException() }, dep { throw IllegalStateException() },
            dep { throw IllegalStateException() }, components.dispatchers, dep { kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO) },
            components.currentDuration, dep { throw IllegalStateException() }, dep { throw IllegalStateException() },
            dep { throw IllegalStateException() }, dep { throw IllegalStateException() }, dep { throw IllegalStateException() },
        ).generateToken(TokenCallbackAdapter(listener<MaxSignalCollectionListener>()))
        // The reported text is fixed and does not carry the thrown "no id" message.
        assertEquals("onSignalCollectionFailed:Failed to generate token", next())
    }

    /** Loads and shows the rewarded ad, and opens the screen the show asked Android for. */
    private fun showRewarded(max: MaxRewardedAdapterListener): HostActivity {
        adapter.loadRewardedAd(params("reward"), activity, max)
        assertEquals("onRewardedAdLoaded", next())
        adapter.showRewardedAd(params("reward"), activity, max)
        // The show only records a started intent under Robolectric, so the test builds
        // HostActivity from that intent itself.
        val screen = Robolectric.buildActivity(HostActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Displayed must come before VideoStarted.
        assertEquals(listOf("onRewardedAdDisplayed", "onRewardedAdVideoStarted"), listOf(next(), next()))
        return screen
    }

    @Test
    fun loadedRewardedAdShowsAndItsCloseRewards() {
        val max = listener<MaxRewardedAdapterListener>()
        val screen = showRewarded(max)
        // A second show while the first screen is open fails with AD_DISPLAY_FAILED.
        adapter.showRewardedAd(params("reward"), activity, max)
        assertEquals("onRewardedAdDisplayFailed:${MaxAdapterError.AD_DISPLAY_FAILED.code}:null", next())
        // Closing through the close container must give completed, rewarded and hidden in that
        // order and finish the screen.
        screen.findViewById<android.view.View>(R.id.sp_close_container)!!.performClick()
        assertEquals(listOf("onRewardedAdVideoCompleted", "onUserRewarded:reward", "onRewardedAdHidden"), listOf(next(), next(), next()))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPageErrorEndsTheShowWithoutReward() {
        val screen = showRewarded(listener<MaxRewardedAdapterListener>())
        // A page error must give completed and hidden with no onUserRewarded, and nothing more may
        // be queued.
        screen.onWebError(pellevan.saypromo.SayPromoThrowable.Web("page: gone"))
        assertEquals(listOf("onRewardedAdVideoCompleted", "onRewardedAdHidden"), listOf(next(), next()))
        assertTrue(screen.isFinishing && calls.isEmpty())
    }

    @Test
    fun loadAndShowErrorsReachMaxWithTheirCodes() {
        val max = listener<MaxInterstitialAdapterListener>()
        // Showing before any load reports AD_NOT_READY.
        adapter.showInterstitialAd(params("inter"), activity, max)
        assertEquals("onInterstitialAdDisplayFailed:${MaxAdapterError.AD_NOT_READY.code}:null", next())
        // A blank placement and an empty bid both fail as INVALID_CONFIGURATION without reaching
        // the server.
        adapter.loadInterstitialAd(params(" "), activity, max)
        adapter.loadInterstitialAd(params("inter", ""), activity, max)
        assertEquals(List(2) { "onInterstitialAdLoadFailed:${MaxAdapterError.INVALID_CONFIGURATION.code}:null" }, listOf(next(), next()))
        // The none placement gives NO_FILL with the server's failure info attached.
        adapter.loadInterstitialAd(params("none"), activity, max)
        assertEquals("onInterstitialAdLoadFailed:${MaxAdapterError.NO_FILL.code}:Data does not filled", next())
        // A further load on the same adapter is refused as INVALID_LOAD_STATE; only after
        // onDestroy does the next load succeed.
        adapter.loadInterstitialAd(params("inter"), activity, max)
        assertEquals("onInterstitialAdLoadFailed:${MaxAdapterError.INVALID_LOAD_STATE.code}:null", next())
        adapter.onDestroy()
        adapter.loadInterstitialAd(params("inter"), activity, max)
        assertEquals("onInterstitialAdLoaded", next())
        val cached = File(context.filesDir, "SayPromo")
        // A successful load leaves files in the SayPromo folder under filesDir.
        assertTrue(cached.list()!!.isNotEmpty())
        // The test allows the files to disappear after onDestroy returns, so the loop polls every
        // 20 ms for up to 5 seconds.
        adapter.onDestroy()
        val deadline = System.currentTimeMillis() + 5000
        while (cached.list()!!.isNotEmpty()) {
            assertTrue("files kept after destroy", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }
}
