package pellevan.shared.manager

import android.content.Context
import pellevan.shared.annotation.JaCoCoIgnoreGenerated
import pellevan.shared.core.AndroidIdProviderFactory
import pellevan.shared.core.DeviceIdEncoderFactory

/**
 * Reads and writes must hold deviceIdLock; DeviceIdManager.set writes it.
 */
internal var cachedDeviceId: String? = null
internal val deviceIdLock = Any()

/**
 * Creates a [DeviceIdManager] instance.
 *
 * NOTE: this function is excluded from test coverage.
 */
@JaCoCoIgnoreGenerated
internal fun DeviceIdManager(context: Context): DeviceIdManager {
    // The application context keeps the provider from holding an Activity.
    return DeviceIdManagerImpl(
        encoder = DeviceIdEncoderFactory.create(),
        androidIdProvider = AndroidIdProviderFactory.create(context.applicationContext)
    )
}
