/*
 * Implements SystemInfo.Device from Build constants, system services and the default locale and
 * time zone. The Build-based fields are read once at construction. headphonesPlugged, locale, time
 * and timeZone are computed again on every read, so they follow changes made after creation.
 */
package pellevan.shared.platform

import android.content.Context
import android.media.AudioManager
import android.os.Build
import java.util.Locale
import java.util.TimeZone
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.util.emptyString
import pellevan.shared.util.trimOrEmpty
import pellevan.shared.util.trimOrNullIfBlank

class DeviceInfo internal constructor(
    private val context: Context,
    private val duration: CurrentDuration,
    private val formatter: DateTimeFormatter,
) : SystemInfo.Device {
    override val board: String = Build.BOARD.trimOrEmpty()
    override val brand: String = Build.BRAND.trimOrEmpty()
    override val manufacturer: String = Build.MANUFACTURER.trimOrEmpty()
    override val model: String = Build.MODEL.trimOrEmpty()
    /**
     * For example, release 13 on API 33 gives "Android OS 13 / API-33 (<id>/<incremental>)".
     */
    override val os: String = "Android OS ${Build.VERSION.RELEASE} / API-${Build.VERSION.SDK_INT} (${Build.ID}/${Build.VERSION.INCREMENTAL})"

    override val headphonesPlugged: Boolean
        get() {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // This is true when either a wired headset or Bluetooth A2DP output is reported as on.
            return audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn
        }

    override val locale: String
        get() {
            val locale = Locale.getDefault()
            val country = locale.country.trimOrNullIfBlank() ?: emptyString()
            val language = locale.language.trimOrNullIfBlank() ?: emptyString()
            // A missing part leaves its side empty: "en" with "US" gives "en_us", "en" with no
            // country gives "en_", and with neither part it gives "_".
            val countryCombined = "$language" + "_" + country
            return countryCombined.lowercase()
        }

    override val time: String
        get() =
            formatter.format(duration.value)

    override val timeZone: String
        get() = TimeZone.getDefault().id
}
