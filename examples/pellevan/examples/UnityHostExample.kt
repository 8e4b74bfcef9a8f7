/*
 * Calls the static helpers a Unity game uses, after giving the Robolectric device memory, emulated
 * external storage with free space, an Android id and an advertising id, and after setting
 * UnityPlayer.currentActivity. It prints system info and memory figures, checks which networks
 * isAdapterEnabled reports under a disable list, wraps a printing listener in a tracking listener
 * and shows the SayKitEvents log lines this produces, opens a local catalogue page, fetches the
 * advertising id asynchronously and reads the device id before and after setting it. Each result
 * is printed for inspection.
 */
package pellevan.examples

import android.app.Activity
import android.app.ActivityManager
import android.provider.Settings
import by.pellevan.SayKitUtil
import by.pellevan.max.SayMaxManager
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.unity3d.player.UnityPlayer
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.platform.CatalogueManager

/** Does the Unity game's part: calls the helpers a game calls and prints what comes back. */
@RunWith(RobolectricTestRunner::class)
class UnityHostExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Android host's part: Robolectric reports no memory and no storage unless told some.
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // 4 shl 30 is 4,294,967,296 bytes, 4 GiB of total memory.
            totalMem = 4L shl 30
            // 3 shl 29 is 1,610,612,736 bytes, 1.5 GiB available.
            availMem = 3L shl 29
        })
        // Four parent hops lead from the app's files dir, .../Android/data/<package>/files, up to
        // the storage root, so the stats below cover the whole volume.
        val storage = activity.getExternalFilesDir(null)!!.parentFile!!.parentFile!!.parentFile!!.parentFile!!
        ShadowEnvironment.setExternalStorageEmulated(storage, true)
        // 1,000,000 blocks in total with 250,000 free and available: a quarter of the volume.
        ShadowStatFs.registerStats(storage, 1_000_000, 250_000, 250_000)
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Fixed values keep the printed output the same from run to run.
        Settings.Secure.putString(activity.contentResolver, "advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d")

        UnityPlayer.currentActivity = activity
        println("UnityPlayer.currentActivity = $activity")

        println("SayKitUtil.getTotalMemory() = ${SayKitUtil.getTotalMemory()} MiB")
        println("SayKitUtil.getFreeMemory() = ${SayKitUtil.getFreeMemory()} MiB")
        val info = SayKitUtil.getSystemInfoJson()
        check(info.isNotEmpty()) { "getSystemInfoJson returned \"\" (it swallows every failure)" }
        // The JSON is parsed back and printed with two-space nesting, indented two more under the
        // label.
        println("SayKitUtil.getSystemInfoJson() =\n${JSONObject(info).toString(2).prependIndent("  ")}")

        // The list is set, read through isAdapterEnabled, then reset to null so later steps run
        // with no networks disabled.
        SayMaxManager.disableNetworksList = listOf(SayKitUtil.DisableNetworks.admob, SayKitUtil.DisableNetworks.vungle)
        println("SayMaxManager.disableNetworksList = ${SayMaxManager.disableNetworksList}")
        // Besides the two listed names, these probe an enabled network, a different letter case
        // and an unknown name.
        for (name in listOf("admob", "vungle", "saypromo", "AdMob", "somenetwork")) {
            println("SayKitUtil.isAdapterEnabled(\"$name\") = ${SayKitUtil.isAdapterEnabled(name)}")
        }
        SayMaxManager.disableNetworksList = null

        val printing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxInterstitialAdapterListener::class.java)) { _, m, args ->
            println("  game's listener: ${m.name}${args.orEmpty().joinToString(", ", "(", ")")}")
            null
        } as MaxInterstitialAdapterListener
        val tracking = SayKitUtil.createTrackingListener("admob", printing)
        Thread.sleep(120) // the network takes a while to load
        println("tracking listener: onInterstitialAdLoaded()")
        tracking.onInterstitialAdLoaded()
        // SayKitEvents.track logs at INFO through SayKitLog under this tag, so ShadowLog shows
        // each event the tracking listener recorded.
        ShadowLog.getLogsForTag("SayKitEvents").forEach { println("  SayKitEvents log: ${it.msg}") }

        val page = Files.createTempFile("catalogue", ".html").toFile()
        page.writeText("<html><body><h1>Our games</h1></body></html>")
        println("CatalogueManager.init(${page.toURI()})")
        CatalogueManager.init(activity, page.toURI().toString(), false)
        CatalogueManager.show(activity, "main_menu", "{\"from\":\"menu\"}")
        val started = shadowOf(activity).nextStartedActivity ?: error("show started no activity")
        println("CatalogueManager.show started ${started.component?.className}")
        // Keys are sorted for stable output; Bundle.getString prints null for extras that are not
        // strings.
        started.extras?.let { extras -> extras.keySet().sorted().forEach { println("  extra $it = ${extras.getString(it)}") } }

        // Capacity 1: the first id is kept, and a second callback would block in put.
        val adId = ArrayBlockingQueue<String>(1)
        AdvertisingIdManager.getOrLoad(activity) { adId.put(it) }
        println("AdvertisingIdManager.getOrLoad -> ${adId.poll(10, TimeUnit.SECONDS) ?: error("no advertising id within 10 s")}")

        // Quotes make leading and trailing spaces visible, so the effect of set on " player-42 "
        // can be compared.
        println("DeviceIdManager(context).getValue() before set = \"${DeviceIdManager(activity).getValue()}\"")
        DeviceIdManager.set(" player-42 ")
        println("DeviceIdManager.set(\" player-42 \"); DeviceIdManager(context).getValue() = \"${DeviceIdManager(activity).getValue()}\"")
    }
}
