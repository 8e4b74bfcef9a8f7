package pellevan.saypromo.ads

import java.io.File
import pellevan.shared.util.checkIsActive

class CacheManager internal constructor(
    cacheDirectoriesProvider: @JvmSuppressWildcards Dependency<CacheDirectories>,
    storageManagerProvider: @JvmSuppressWildcards Dependency<StorageManager>
): CacheStore {

    private val cacheDirectories by cacheDirectoriesProvider
    private val storageManager by storageManagerProvider

    /**
     * This reads cacheDirectories at construction time. All cached files live in
     * filesDir/SayPromo.
     */
    val cacheDirectory: File = File(cacheDirectories.filesDir, "SayPromo")

    init {
        // The folder is created up front so that every path handed out below has a parent folder.
        cacheDirectory.mkdirs()
    }

    override fun deleteCachedFile(fileName: String) {
        cacheDirectory.deleteMatching(FileCleanupAction(fileName))
    }

    override fun clearCache() {
        // listFiles() returns null if the folder is missing or unreadable, and then nothing is
        // deleted.
        cacheDirectory.listFiles()?.forEach { file ->
            file.deleteRecursively()
        }

        // Done only once: the stored version is raised to 1 before cleaning the other directories
        if (storageManager.getVersion() == 0) {
            // The version is raised before the sweep below, so a failure part way through is not
            // retried on a later call.
            storageManager.setVersion(1)

            cacheDirectories.cacheDir.deleteMatching(SayPromoNameFilter)
            cacheDirectories.filesDir.deleteMatching(CacheFileFilter)
            // externalCacheDir can be null, for example with no external storage, and then this
            // sweep is skipped.
            cacheDirectories.externalCacheDir?.deleteMatching(CacheNameFilter)
        }
    }

    override suspend fun getVideoFile(fileName: String): File {
        checkIsActive()

        // This only builds a path and never creates the file. "abc" gives SayPromo/abc.mp4.
        return File(cacheDirectory, "$fileName.mp4")
    }

    override suspend fun getStoreFile(fileName: String): File {
        checkIsActive()

        // "abc" gives SayPromo/abc_store.html.
        return File(cacheDirectory, "${fileName}_store.html")
    }

    override suspend fun getPlayableFile(fileName: String): File {
        checkIsActive()

        // "abc" gives SayPromo/abc_playable.html.
        return File(cacheDirectory, "${fileName}_playable.html")
    }
}
