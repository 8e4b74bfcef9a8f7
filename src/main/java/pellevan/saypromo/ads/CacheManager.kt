/*
 * Keeps cached ad files in a SayPromo folder under the files directory and turns a cache name into
 * video, store or playable file paths. clearCache empties that folder and, while the stored
 * version is still 0, also sweeps the other storage directories through FileCleaner.
 */
package pellevan.saypromo.ads

import java.io.File
import pellevan.shared.util.checkIsActive

class CacheManager internal constructor(
    cacheDirectoriesProvider: @JvmSuppressWildcards Dependency<StorageDirectories>,
    storageManagerProvider: @JvmSuppressWildcards Dependency<PrefsVersionCache>
): CacheStore {

    private val cacheDirectories: StorageDirectories by cacheDirectoriesProvider
    private val storageManager: PrefsVersionCache by storageManagerProvider

    /**
     * Built and created during construction, so the directories dependency is read at that point;
     * a failing mkdirs is not reported.
     */
    val cacheDirectory: File = File(cacheDirectories.filesDir, "SayPromo")

    init {
        cacheDirectory.mkdirs()
    }

    override fun deleteCachedFile(fileName: String) {
        FileCleaner.deleteMatching(cacheDirectory, FileCleanupAction(fileName))
    }

    override fun clearCache() {
        cacheDirectory.listFiles()?.forEach { file ->
            file.deleteRecursively()
        }

        // Done only once: the stored version is raised to 1 before cleaning the other directories
        if (storageManager.getVersion() == 0) {
            // Raised before cleaning, so a cleanup below that throws is not attempted again.
            storageManager.setVersion(1)

            FileCleaner.deleteMatching(cacheDirectories.cacheDir, SayPromoNameFilter)
            FileCleaner.deleteMatching(cacheDirectories.filesDir, CacheFileFilter)
            cacheDirectories.externalCacheDir?.let { FileCleaner.deleteMatching(it, CacheNameFilter) }
        }
    }

    /**
     * Only builds the path: "abc" gives SayPromo/abc.mp4, and the methods below give
     * abc_store.html and abc_playable.html; no file is created or checked.
     */
    override suspend fun getVideoFile(fileName: String): File {
        checkIsActive()

        return File(cacheDirectory, "$fileName.mp4")
    }

    override suspend fun getStoreFile(fileName: String): File {
        checkIsActive()

        return File(cacheDirectory, "${fileName}_store.html")
    }

    override suspend fun getPlayableFile(fileName: String): File {
        checkIsActive()

        return File(cacheDirectory, "${fileName}_playable.html")
    }
}
