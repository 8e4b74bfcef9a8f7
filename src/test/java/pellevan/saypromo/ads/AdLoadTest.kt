/*
 * Robolectric tests that run a real ad load through the SDK against AdServerStandIn, which serves
 * creatives from a temporary folder on a free loopback port. Each test first clears the SDK's
 * cached components, and the saypromo.api.base system property points the SDK at the server. The
 * load helper turns the asynchronous SayPromoAdLoadCallback into a blocking result. The tests then
 * check the files written to the SDK folder, the requests the server recorded, and which
 * SayPromoAdLoadError each broken setup yields.
 */
package pellevan.saypromo.ads

import adserver.AdServerStandIn
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import pellevan.saypromo.SayPromo
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadError
import pellevan.saypromo.SayPromoAdLoadResult
import pellevan.saypromo.SayPromoAdShowResult

/** Loads through SayPromo -> AdController -> the ad server stand-in -> files on disk. */
@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    /**
     * JUnit creates and deletes this folder around each test, and setUp fills it with the
     * creatives the server reads.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: AdServerStandIn
    private lateinit var base: String
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The folder where loads are expected to leave their downloads; setUp creates it so
     * ShadowStatFs can be given its free space before any load runs.
     */
    private val cacheDir get() = File(context.filesDir, "SayPromo")

    @Before
    fun setUp() {
        // Runs first so the SDK rebuilds its parts against this test's new application and
        // folders.
        resetSdk()
        File(folder.root, "inter").mkdirs()
        // 5000 bytes of the repeating pattern 0..255, so the downloaded copy can be compared byte
        // for byte.
        File(folder.root, "inter/video.mp4").writeBytes(ByteArray(5000) { it.toByte() })
        File(folder.root, "inter/playable.html").writeText("<html>play</html>")
        File(folder.root, "inter/store.html").writeText("<html>store</html>")
        // With the API base set to the server's /files/bad/ folder, the file route hands back this
        // truncated JSON for ad/request, which the error test expects as a Parse error.
        File(folder.root, "bad/ad").mkdirs()
        File(folder.root, "bad/ad/request").writeText("{\"creative\": [")
        server = AdServerStandIn(folder.root)
        // Port 0 lets the system pick a free port, and the returned base URL carries it.
        base = server.start(0)
        System.setProperty("saypromo.api.base", base)
        cacheDir.mkdirs()
        // Gives the cache folder plenty of free blocks; the error test later shrinks this to force
        // NoSpace.
        ShadowStatFs.registerStats(cacheDir, 100_000, 100_000, 100_000)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("saypromo.api.base")
    }

    /** Returns null on success, else the load error. */
    private fun load(place: String): SayPromoAdLoadError? {
        // One slot that receives either Unit on success or the error, so the test thread can wait
        // on whichever thread runs the callback.
        val result = ArrayBlockingQueue<Any>(1)
        SayPromo.getInstance(context).createAd(place, "bid-$place").load(object : SayPromoAdLoadCallback {
            override fun onSuccess() { result.put(Unit) }
            override fun onError(error: SayPromoAdLoadError) { result.put(error) }
        })
        // Waits up to 20 seconds and fails if nothing arrived; the safe cast turns Unit into null,
        // so success reads as null.
        return result.poll(20, TimeUnit.SECONDS).also { assertTrue("no load callback", it != null) } as? SayPromoAdLoadError
    }

    @Test
    fun loadDownloadsTheFilesAndHitsTheLoadUrl() {
        assertEquals(null, load("inter"))
        // Keys each file by the text after its first underscore, so abc_store.html gives
        // store.html, and a name with no underscore, such as abc.mp4, falls back to the key mp4.
        val files = cacheDir.listFiles()!!.associateBy { it.name.substringAfter('_', "mp4") }
        assertTrue(files["mp4"]!!.readBytes().contentEquals(File(folder.root, "inter/video.mp4").readBytes()))
        assertEquals("<html>play</html>", files["playable.html"]!!.readText())
        assertEquals("<html>store</html>", files["store.html"]!!.readText())
        // A hit is path?query plus a space and the body, so the bid passed to createAd is expected
        // as the request body.
        assertTrue(server.hits.any { it.startsWith("/ad/request?") && "place=inter" in it && it.endsWith(" bid-inter") })
        // The test does not expect the load tracking call by the time onSuccess fires, so it polls
        // the hits every 20 ms for up to five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (server.hits.none { it.startsWith("/track/load?") && "client_time=" in it }) {
            assertTrue("load url not hit", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun loadErrorsMapToTheirKinds() {
        // There is no folder named none, so the server answers 200 with an empty body, which is
        // expected as NoFill.
        assertTrue(load("none") is SayPromoAdLoadError.NoFill)
        System.setProperty("saypromo.api.base", "$base/files/bad/")
        assertTrue(load("inter") is SayPromoAdLoadError.Parse)
        // Nothing exists under /files/missing/, so the server answers 404, which is expected as
        // Server.
        System.setProperty("saypromo.api.base", "$base/files/missing/")
        assertTrue(load("inter") is SayPromoAdLoadError.Server)
        System.setProperty("saypromo.api.base", base)
        ShadowStatFs.registerStats(cacheDir, 100, 100, 100)
        assertTrue(load("inter") is SayPromoAdLoadError.NoSpace)
        // With the server stopped the connection fails, which is expected as NoInternet; start(0)
        // afterwards leaves tearDown a running server to stop.
        server.stop()
        assertTrue(load("inter") is SayPromoAdLoadError.NoInternet)
        server.start(0)
    }

    @Test
    fun theControllerAnswersEachCallByItsState() {
        // A server that takes the request and never answers keeps the load going.
        val silent = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())
        System.setProperty("saypromo.api.base", "http://127.0.0.1:${silent.localPort}")
        val ad = SayPromo.getInstance(context).createAd("inter", "bid")
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get()
        val show = object : pellevan.saypromo.SayPromoAdShowCallback {
            override fun onDisplayed() = Unit
            override fun onHidden() = Unit
            override fun onClick() = Unit
            override fun onError(error: pellevan.saypromo.SayPromoAdShowError) = Unit
        }
        val load = object : SayPromoAdLoadCallback {
            override fun onSuccess() = Unit
            override fun onError(error: SayPromoAdLoadError) = Unit
        }
        // Show before any load reports NotLoadedYet.
        assertTrue(ad.show(activity, show) is SayPromoAdShowResult.Error.NotLoadedYet)
        assertTrue(ad.load(load) is SayPromoAdLoadResult.Ok)
        // The first load hangs on the silent socket, so a second load gets AlreadyLoading and show
        // still reports NotLoadedYet.
        assertTrue(ad.load(load) is SayPromoAdLoadResult.Error.AlreadyLoading)
        assertTrue(ad.show(activity, show) is SayPromoAdShowResult.Error.NotLoadedYet)
        // Destroy wins even with the load still pending: both calls then report AlreadyDestroyed.
        ad.destroy()
        assertTrue(ad.load(load) is SayPromoAdLoadResult.Error.AlreadyDestroyed)
        assertTrue(ad.show(activity, show) is SayPromoAdShowResult.Error.AlreadyDestroyed)
        silent.close()
    }
}
