/*
 * Reports free bytes at a path through StatFs; any throwable from StatFs, such as for a missing
 * path, gives 0.
 */
package pellevan.saypromo.ads

import android.os.StatFs
import pellevan.shared.util.checkIsActive

class FileSystemStorageSpace internal constructor(): StorageSpaceProvider {
    override suspend fun getAvailableBytes(path: String): Long {
        checkIsActive()

        return try {
            StatFs(path)
        } catch (error: Throwable) {
            null
        }?.let { stats ->
            stats.availableBytes
        } ?: 0
    }
}
