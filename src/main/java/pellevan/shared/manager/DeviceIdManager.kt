/*
 * Declares device id access, plus a static set that trims the id and rejects a blank one with
 * IllegalArgumentException. It then stores the id in the shared cachedDeviceId while holding
 * deviceIdLock.
 */
package pellevan.shared.manager

import pellevan.shared.annotation.JaCoCoIgnoreGenerated
import pellevan.shared.util.trimOrNullIfBlank

/**
 * Interface that provides the device id
 */
internal interface DeviceIdManager {

    /**
     * Gets and sets the device id.
     */
    fun getValue(): String
    fun setValue(value: String)

    companion object {
        @JvmStatic
        @JvmName("set")
        @JaCoCoIgnoreGenerated
        fun set(id: String) {
            val trimmed = requireNotNull(id.trimOrNullIfBlank()) { "id is null or blank" }
            synchronized(deviceIdLock) {
                cachedDeviceId = trimmed
            }
        }
    }
}
