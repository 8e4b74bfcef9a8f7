/*
 * Robolectric tests for the two id managers. One is the advertising id, loaded through a callback
 * and cached. The other is the device id, taken from ANDROID_ID until a value is set by hand.
 * setUp clears both package-level caches so each test loads anew.
 */
package pellevan.shared.manager

import android.provider.Settings
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdManagersTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cachedId = null
        cachedDeviceId = null
    }

    private fun loadAdvertisingId(): String? {
        // getOrLoad answers through a callback, so a one-slot queue lets the test wait up to five
        // seconds; null means no answer came.
        val result = ArrayBlockingQueue<String>(1)
        AdvertisingIdManager.getOrLoad(context) { result.put(it) }
        return result.poll(5, TimeUnit.SECONDS)
    }

    @Test
    fun advertisingIdIsLoadedOnceAndCached() {
        Settings.Secure.putString(context.contentResolver, "advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d")
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", loadAdvertisingId())
        Settings.Secure.putString(context.contentResolver, "advertising_id", "11111111-2222-3333-4444-555555555555")
        // Changing the setting after the first load leaves the result unchanged, because the
        // cached id is returned.
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", loadAdvertisingId())
    }

    @Test
    fun advertisingIdFallsBackToZeros() {
        assertEquals("00000000-0000-0000-0000-000000000000", loadAdvertisingId())
    }

    @Test
    fun deviceIdIsMd5OfAndroidIdUntilSet() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val manager = DeviceIdManager(context)
        // The expected value is the hex MD5 of the ANDROID_ID string, computed here with okio.
        assertEquals("9774d56d682e549c".encodeUtf8().md5().hex(), manager.getValue())

        // set trims the value and takes over from the hash, even for a manager created earlier;
        // blank input throws IllegalArgumentException and keeps the earlier value.
        DeviceIdManager.set("  player-42 ")
        assertEquals("player-42", manager.getValue())
        assertThrows(IllegalArgumentException::class.java) { DeviceIdManager.set("  ") }
        assertEquals("player-42", manager.getValue())
    }
}
