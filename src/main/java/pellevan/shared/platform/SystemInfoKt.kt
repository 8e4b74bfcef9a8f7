/*
 * Provides the SystemInfo factory, which passes on the application context instead of the given
 * context. Also holds two mutable top-level GPU name and vendor strings that start empty.
 */
@file:JvmName("SystemInfoKt")

package pellevan.shared.platform

import android.content.Context
import pellevan.shared.annotation.JaCoCoIgnoreGenerated
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.util.emptyString

public var gpuName: String = emptyString()
public var gpuVendor: String = emptyString()

@JaCoCoIgnoreGenerated
public fun SystemInfo(context: Context, currentDuration: CurrentDuration, dateTimeFormatter: DateTimeFormatter): SystemInfo =
    SystemInfoImpl(
        context.applicationContext,
        currentDuration,
        dateTimeFormatter,
    )
