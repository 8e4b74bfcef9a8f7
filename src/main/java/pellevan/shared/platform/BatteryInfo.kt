/*
 * Reports the battery percentage and charging state from the sticky ACTION_BATTERY_CHANGED intent.
 * Registering a null receiver returns the last broadcast without subscribing, so nothing has to be
 * unregistered.
 */
package pellevan.shared.platform

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Read from the sticky battery broadcast on every access; -1 and "unknown" when it cannot be had.
 */
internal class BatteryInfo(private val context: Context) : SystemInfo.Battery {
    private fun read(): Intent? =
        try {
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        } catch (e: Throwable) {
            null
        }

    override val level: Int
        get() {
            val intent = read() ?: return -1
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Example: level 45 with scale 50 gives 45*100/50 = 90. A missing or negative value
            // gives -1, and a scale of 0 is refused before the division.
            return if (level < 0 || scale <= 0) -1 else level * 100 / scale
        }

    /**
     * A null intent or a missing extra gives -1, which matches no branch and yields unknown.
     */
    override val status: String
        get() = when (read()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
            BatteryManager.BATTERY_STATUS_FULL -> "full"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "not_charging"
            else -> "unknown"
        }
}
