package pellevan.saypromo.ads

import java.io.File

/**
 * The cache folder of the ads: the files of one request are named by its request id.
 */
interface CacheStore {
    fun deleteCachedFile(fileName: String)
    fun clearCache()
    suspend fun getVideoFile(fileName: String): File
    suspend fun getStoreFile(fileName: String): File
    suspend fun getPlayableFile(fileName: String): File
}

/**
 * Matches the files of one request: "<id>.mp4", "<id>_store.html", "<id>_playable.html".
 */
internal class FileCleanupAction(private val fileName: String) : (String) -> Boolean {
    override fun invoke(name: String): Boolean = name.startsWith("$fileName.") || name.startsWith("${fileName}_")
}

interface StorageSpaceProvider {
    suspend fun getAvailableBytes(path: String): Long
}
