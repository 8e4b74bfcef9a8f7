/*
 * Returns the advertising id, fetching it from the source at most once and caching it in the
 * file-level cachedId. getOrLoad reads the cache without locking, then loadWithLock checks it
 * again under idMutex, so concurrent callers trigger one fetch. A failed or blank fetch caches the
 * fallback constant, so it is never retried. getValue never loads anything.
 */
package pellevan.shared.manager

import kotlinx.coroutines.sync.withLock
import pellevan.shared.core.AdvertisingIdSource
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel
import pellevan.shared.util.trimOrNullIfBlank

internal class AdvertisingIdManagerImpl(
    private val source: AdvertisingIdSource
) : AdvertisingIdManager {
    override suspend fun getOrLoad(): String {
        checkIsActive()
        return cachedId ?: loadWithLock()
    }

    override fun getValue(): String {
        return cachedId ?: "00000000-0000-0000-0000-000000000000"
    }

    private suspend fun loadWithLock(): String = idMutex.withLock {
        cachedId ?: fetchAndCacheId()
    }

    private suspend fun fetchAndCacheId(): String {
        val id = try {
            fetchId()
        } catch (e: Throwable) {
            throwIfCancel(e)
            null
        }.trimOrNullIfBlank() ?: "00000000-0000-0000-0000-000000000000"
        cachedId = id
        return id
    }

    private suspend fun fetchId(): String? {
        return source.load()
    }
}
