/*
 * Assembles SystemInfo from helpers, one per area. The battery, connection, device, GPU and
 * processor objects are created once in the constructor and kept. Storage, RAM and screen are
 * measured again on each calculate call. The same context is used for every system-service lookup,
 * and the SystemInfo factory supplies the application context.
 */
package pellevan.shared.platform

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import pellevan.shared.common.DateTimeFormatter

class SystemInfoImpl internal constructor(
    private val context: Context,
    duration: CurrentDuration,
    formatter: DateTimeFormatter,
) : SystemInfo {
    override val battery: SystemInfo.Battery = BatteryInfo(context)
    override val connection: SystemInfo.Connection = ConnectionInfo(context)
    override val device: SystemInfo.Device = DeviceInfo(context, duration, formatter)
    override val gpu: SystemInfo.Gpu = GpuInfo()
    override val processor: SystemInfo.Processor = CpuInfo()

    override fun calculateStorage(): SystemInfo.Storage {
        // Walks up from <root>/Android/data/<package>/files to the storage root.
        val externalStorages = context.getExternalFilesDirs(null).mapNotNull { it?.parentFile?.parentFile?.parentFile?.parentFile }
        // The first emulated volume is taken as main storage, and null goes to StorageInfo when
        // there is none.
        val mainStorage = externalStorages.firstOrNull(Environment::isExternalStorageEmulated)
        // The first removable volume counts as the SD card, so a device without one passes null.
        val sdStatFs = externalStorages.firstOrNull(Environment::isExternalStorageRemovable)?.absolutePath?.let(::StatFs)
        return StorageInfo(
            mainStorage?.absolutePath?.let(::StatFs),
            sdStatFs,
        )
    }

    override fun calculateRam(): SystemInfo.Ram {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the object passed to it in place, so it must run before RamInfo
        // reads that object.
        activityManager.getMemoryInfo(info)
        return RamInfo(info)
    }

    override fun calculateScreen(): SystemInfo.Screen {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Unlike getMetrics, getRealMetrics includes system bar areas, so the width and height
        // cover the whole display.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return ScreenInfo(metrics)
    }
}
