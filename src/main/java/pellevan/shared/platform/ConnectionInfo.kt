/*
 * Reports the mobile carrier name and the active network's transport type, looking both up from
 * system services on each read.
 */
package pellevan.shared.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import pellevan.shared.util.emptyString
import pellevan.shared.util.trimOrEmpty

/**
 * Read on every access; a failed lookup gives an empty string.
 */
internal class ConnectionInfo(private val context: Context) : SystemInfo.Connection {
    override val carrier: String
        get() = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName.trimOrEmpty()
        } catch (e: Throwable) {
            emptyString()
        }

    override val type: String
        get() = try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            // The checks run in order, so a network with both Wi-Fi and cellular transports
            // reports wifi; null capabilities, as for no active network, give none.
            when {
                capabilities == null -> "none"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        } catch (e: Throwable) {
            // A failed lookup, such as a SecurityException for a missing network-state permission,
            // gives an empty string, which differs from none.
            emptyString()
        }
}
