package pellevan.shared.manager

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import pellevan.shared.annotation.JaCoCoIgnoreGenerated
import pellevan.shared.core.AdvertisingIdSourceFactory

/**
 * These are shared by every AdvertisingIdManager, so only one fetch happens across instances.
 */
internal val idMutex = Mutex()
internal var cachedId: String? = null

/**
 * Creates an [AdvertisingIdManager] instance.
 *
 * NOTE: this function is excluded from test coverage.
 */
@JaCoCoIgnoreGenerated
internal fun AdvertisingIdManager(context: Context): AdvertisingIdManager {
    return AdvertisingIdManagerImpl(
        source = AdvertisingIdSourceFactory.create(context.applicationContext)
    )
}
