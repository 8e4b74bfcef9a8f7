package pellevan.shared.platform

import android.content.Context

/**
 * The host app's package name and version.
 */
interface AppInfo {
    val packageName: String
    val version: Version

    interface Version {
        val code: Long
        val name: String
    }
}

fun AppInfo(context: Context): AppInfo = PlatformAppInfo(context)
