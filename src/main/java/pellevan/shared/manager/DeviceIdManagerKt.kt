/*
 * Holds the process-wide device id cache and its lock, which DeviceIdManager.set uses. It also
 * builds DeviceIdManagerImpl from an encoder and an Android id provider created with the
 * application context. The JvmName annotations fix the accessor names Java sees.
 */
@file:JvmName("DeviceIdManagerKt")

package pellevan.shared.manager

import android.content.Context
import pellevan.shared.annotation.JaCoCoIgnoreGenerated
import pellevan.shared.core.AndroidIdProviderFactory
import pellevan.shared.core.DeviceIdEncoderFactory

@get:JvmName("getCachedId") @set:JvmName("setCachedId")
internal var cachedDeviceId: String? = null
@get:JvmName("getLock")
internal val deviceIdLock = Any()

/**
 * Creates a [DeviceIdManager] instance.
 *
 * NOTE: this function is excluded from test coverage.
 */
@JaCoCoIgnoreGenerated
internal fun DeviceIdManager(context: Context): DeviceIdManager {
    return DeviceIdManagerImpl(
        DeviceIdEncoderFactory.create(),
        AndroidIdProviderFactory.create(context.applicationContext)
    )
}
