/*
 * Robolectric tests for the cache layer, wired by hand rather than through the SDK container.
 * CacheManager gets its folders and version store through dep. The tests check how files are named
 * and deleted by request id, what clearCache removes from the app folders, and how
 * StorageReservation counts space held by reservations still running.
 */
package pellevan.saypromo.ads

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pellevan.saypromo.SayPromoThrowable

/**
 * Wraps a factory as a Dependency whose get calls it anew every time.
 */
private fun <T> dep(part: () -> T) = object : Dependency<T> {
    override fun get() = part()
}

@RunWith(RobolectricTestRunner::class)
class CacheRulesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the context is read inside a test after Robolectric has set up the application.
     */
    private val cache by lazy {
        CacheManager(dep { StorageDirectories(context) }, dep { PrefsVersionCache(context) })
    }

    @Test
    fun filesAreNamedByRequestIdAndDeletedTogether() = runBlocking {
        val names = listOf(cache.getVideoFile("abc"), cache.getPlayableFile("abc"), cache.getStoreFile("abc"))
        assertEquals(listOf("abc.mp4", "abc_playable.html", "abc_store.html"), names.map { it.name })
        names.forEach { it.writeText("x") }
        // abcd.mp4 shares the prefix abc, which shows that deletion matches the whole id and not a
        // prefix.
        val other = File(cache.cacheDirectory, "abcd.mp4").apply { writeText("y") }
        cache.deleteCachedFile("abc")
        assertEquals(listOf(other), cache.cacheDirectory.listFiles()!!.toList())
    }

    @Test
    fun clearCacheEmptiesTheFolderAndSweepsOldFilesOnce() {
        // Leftover names in the cache and files folders that clearCache is expected to remove;
        // keep.txt is unrelated and must stay.
        val old = listOf(File(context.cacheDir, "SayPromo"), File(context.filesDir, "SPCache1"), File(context.filesDir, "SayPromoAdsTest.txt"))
        old.forEach { it.writeText("old") }
        val kept = File(context.filesDir, "keep.txt").apply { writeText("k") }
        File(cache.cacheDirectory, "a.mp4").writeText("x")
        cache.clearCache()
        assertTrue(cache.cacheDirectory.list()!!.isEmpty())
        assertTrue(old.none { it.exists() } && kept.exists())
        // SPCache1 is written again and survives the second clearCache, so the sweep of old names
        // happens only on the first call.
        old[1].writeText("new")
        cache.clearCache()
        assertTrue(old[1].exists())
    }

    @Test
    fun reservationsKeepOneMebibyteFree() = runBlocking {
        val mib = 1024L * 1024
        val reservation = StorageReservation(dep { object : StorageSpaceProvider {
            /**
             * Reports 10 MiB free for any path.
             */
            override suspend fun getAvailableBytes(path: String) = 10 * mib
        } }, dep { cache })
        var ran = false
        // 10 MiB free less the mebibyte kept back leaves 9 MiB; 9 MiB minus one byte fits, while
        // exactly 9 MiB throws NoSpace.
        reservation.reserveAndRun(9 * mib - 1) { ran = true }
        assertTrue(ran)
        assertThrows(SayPromoThrowable.NoSpace::class.java) { runBlocking { reservation.reserveAndRun(9 * mib) {} } }
        // While this 5 MiB reservation runs, under 4 MiB remains usable, so the nested 4 MiB
        // request fails.
        reservation.reserveAndRun(5 * mib) {
            assertThrows(SayPromoThrowable.NoSpace::class.java) { runBlocking { reservation.reserveAndRun(4 * mib) {} } }
        }
        ran = false
        // The 5 MiB was released when its block ended, so 8 MiB fits again.
        reservation.reserveAndRun(8 * mib) { ran = true }
        assertTrue(ran)
    }
}
