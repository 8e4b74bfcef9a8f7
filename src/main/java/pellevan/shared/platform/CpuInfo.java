/*
 * Gathers processor details. The vendor and name come from SoC sysfs files read once at
 * construction, while core count and frequency bounds are computed again on every call from
 * Runtime and per-core reader objects. Every file read goes through readSysFile, which turns any
 * failure into null so callers fall back to StringKt.emptyString() or 0.
 */
package pellevan.shared.platform;

import java.io.File;
import java.util.ArrayList;

import java.util.Collections;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okio.BufferedSource;
import okio.Okio;

import pellevan.shared.util.StringKt;

public final class CpuInfo
  implements SystemInfo.Processor
{
  private final String vendor;
  private final String name;
  
  /**
   * Parses the whole file as a long and divides by 1000 with truncation, so "1804800" gives 1804.
   * A missing, unreadable or non-numeric file yields 0.
   */
  public static final long readFrequencyMhz(CpuInfo cpuInfo, String path)
  {
    String value = readSysFile(path);
    if (value != null) {
      try
      {
        long l = Long.parseLong(value);
        return l / 1000L;
      }
      catch (Throwable e) {}
    }
    return 0L;
  }
  
  CpuInfo()
  {
    String vendorValue = readSysFile("sys/devices/soc0/vendor");
    vendor = vendorValue == null ? StringKt.emptyString() : vendorValue;
    String family = readSysFile("sys/devices/soc0/family");
    String familyValue = family == null ? StringKt.emptyString() : family;
    String machine = readSysFile("sys/devices/soc0/machine");
    // Joins family and machine with a space, then trims the result so surrounding whitespace left
    // by the join is dropped.
    name = StringsKt.trim(familyValue + " " + (machine == null ? StringKt.emptyString() : machine)).toString();
  }
  
  private static String readSysFile(String path)
  {
    // try-with-resources closes the source even when reading throws. Any Throwable, including a
    // missing file, becomes null.
    try (BufferedSource source = Okio.buffer(Okio.source(new File(path))))
    {
      return StringKt.trimOrNullIfBlank(source.readString(Charsets.UTF_8));
    }
    catch (Throwable e)
    {
      return null;
    }
  }
  
  @Override
  public final int getCores()
  {
    return Runtime.getRuntime().availableProcessors();
  }
  
  @Override
  public final long getFrequencyMax()
  {
    // Takes one reading per core index. availableProcessors never returns less than 1, so
    // Collections.max never sees an empty list.
    ArrayList frequencies = new ArrayList<>();
    int processorCount = Runtime.getRuntime().availableProcessors();
    CpuMaxFreqReader maxFreqReader = new CpuMaxFreqReader(this);
    int i = 0;
    while (i < processorCount)
    {
      frequencies.add(maxFreqReader.invoke(Integer.valueOf(i)));
      i += 1;
    }
    return ((Number)Collections.max(frequencies)).longValue();
  }
  
  @Override
  public final long getFrequencyMin()
  {
    // Uses the same per-core sweep as getFrequencyMax but keeps the smallest reading instead.
    ArrayList frequencies = new ArrayList<>();
    int processorCount = Runtime.getRuntime().availableProcessors();
    CpuMinFreqReader minFreqReader = new CpuMinFreqReader(this);
    int i = 0;
    while (i < processorCount)
    {
      frequencies.add(minFreqReader.invoke(Integer.valueOf(i)));
      i += 1;
    }
    return ((Number)Collections.min(frequencies)).longValue();
  }
  
  @Override
  public final String getName()
  {
    return name;
  }
  
  @Override
  public final String getVendor()
  {
    return vendor;
  }
}
