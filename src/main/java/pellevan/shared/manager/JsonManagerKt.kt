/*
 * A factory function that wraps the given SystemInfo in a new SystemInfoJsonSerializer on each
 * call.
 */
@file:JvmName("JsonManagerKt")

package pellevan.shared.manager

import pellevan.shared.platform.SystemInfo

/**
 * Creates a [JsonManager] instance.
 */
internal fun JsonManager(systemInfo: SystemInfo): JsonManager {
    return SystemInfoJsonSerializer(systemInfo)
}
