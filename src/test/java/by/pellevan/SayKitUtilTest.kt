/*
 * Robolectric tests for SayKitUtil and its link to SayMaxManager. They cover the tracking listener
 * that forwards MAX calls and logs load events, the sections of the system info JSON, memory
 * figures in whole MiB, and which adapter names are switched off. tearDown resets the shared
 * disable list so that one test's setting does not reach the others.
 */
package by.pellevan

import android.app.Activity
import android.app.ActivityManager
import by.pellevan.max.SayMaxManager
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.unity3d.player.UnityPlayer
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pellevan.shared.platform.gpuName
import pellevan.shared.platform.gpuVendor

@RunWith(RobolectricTestRunner::class)
class SayKitUtilTest {
    @After
    fun tearDown() {
        SayMaxManager.disableNetworksList = null
    }

    @Test
    fun trackingListenerForwardsEveryCallAndRecordsLoadTime() {
        val calls = mutableListOf<String>()
        // A dynamic proxy records each method name and returns null, which works because these
        // listener methods return void.
        val inner = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxInterstitialAdapterListener::class.java)) { _, m, _ ->
            calls += m.name
            null
        } as MaxInterstitialAdapterListener
        val listener = SayKitUtil.createTrackingListener("admob", inner)
        listener.onInterstitialAdLoaded()
        listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL)
        listener.onInterstitialAdClicked()

        assertEquals(listOf("onInterstitialAdLoaded", "onInterstitialAdLoadFailed", "onInterstitialAdClicked"), calls)
        val events = ShadowLog.getLogsForTag("SayKitEvents").map { it.msg }
        // Only the successful load is logged; the failure and the click add no SayKitEvents line.
        assertEquals(1, events.size)
        // The regex accepts any digits in the first field, then expects 0, the network name and
        // the event name.
        assertTrue(events[0], Regex("sk_adapter_load \\d+ 0 admob InterstitialAdLoaded").matches(events[0]))
    }

    @Test
    fun systemInfoJsonHasEverySection() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).get()
        val json = JSONObject(SayKitUtil.getSystemInfoJson())
        for (key in listOf("battery", "connection", "device", "gpu", "processor", "ram", "screen", "storage")) {
            assertTrue(key, json.has(key))
        }
        assertTrue(json.getJSONObject("processor").getInt("cores") > 0)
        // gpuName and gpuVendor are shared top-level properties, so setting them changes the gpu
        // section of the next JSON.
        gpuName = "Mali-G78"
        gpuVendor = "ARM"
        val gpu = JSONObject(SayKitUtil.getSystemInfoJson()).getJSONObject("gpu")
        assertEquals("Mali-G78 ARM", gpu.getString("name") + " " + gpu.getString("vendor"))
    }

    @Test
    fun memoryFiguresAreWholeMibAndZeroWithoutAnActivity() {
        // The failure path comes first: SayKitUtil keeps the first ActivityManager it gets.
        UnityPlayer.currentActivity = null
        assertEquals(0, SayKitUtil.getTotalMemory())
        assertEquals(0, SayKitUtil.getFreeMemory())

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val info = ActivityManager.MemoryInfo()
        // 6 GiB plus 5 bytes must report 6144, and 1536 MiB plus 1048575 bytes must report 1536,
        // so any part below a whole MiB is dropped.
        info.totalMem = 6L * 1024 * 1024 * 1024 + 5
        info.availMem = 1536L * 1024 * 1024 + 1048575
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setMemoryInfo(info)
        UnityPlayer.currentActivity = activity
        assertEquals(6144, SayKitUtil.getTotalMemory())
        assertEquals(1536, SayKitUtil.getFreeMemory())
    }

    @Test
    fun disabledNetworksFollowTheExactLowercaseName() {
        assertEquals(SayKitUtil.DisableNetworks.admob, SayKitUtil.DisableNetworks.create("admob"))
        // Names match only in exact lowercase, so AdMob maps to no entry.
        assertNull(SayKitUtil.DisableNetworks.create("AdMob"))
        // With the list null, the adapter counts as enabled.
        assertTrue(SayKitUtil.isAdapterEnabled("admob"))

        SayMaxManager.disableNetworksList = listOf(SayKitUtil.DisableNetworks.admob)
        assertFalse(SayKitUtil.isAdapterEnabled("admob"))
        assertTrue(SayKitUtil.isAdapterEnabled("vungle"))
        // AdMob stays enabled because it matches no DisableNetworks entry, even though admob is
        // disabled.
        assertTrue(SayKitUtil.isAdapterEnabled("AdMob"))
    }
}
