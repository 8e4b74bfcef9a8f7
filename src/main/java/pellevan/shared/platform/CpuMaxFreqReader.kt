/*
 * Maps a core index to CpuInfo.readFrequencyMhz on that core's cpuinfo_max_freq file.
 */
package pellevan.shared.platform

internal class CpuMaxFreqReader(
    private val processor: CpuInfo,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        CpuInfo.readFrequencyMhz(processor, "sys/devices/system/cpu/cpu$index/cpufreq/cpuinfo_max_freq")
}
