/*
 * Records free and total bytes for main storage and an SD card from two StatFs handles at
 * construction. Either handle may be null, and then both of its values are 0, so callers cannot
 * tell a missing volume from one reporting zero bytes.
 */
package pellevan.shared.platform;

import android.os.StatFs;

public final class StorageInfo
  implements SystemInfo.Storage
{
  private final long mainAvailable;
  private final long mainCapacity;
  private final long sdCardAvailable;
  private final long sdCardCapacity;
  
  StorageInfo(StatFs mainStatFs, StatFs sdCardStatFs)
  {
    // One scratch variable is reused for all four null-checked reads, and each final field is
    // assigned exactly once.
    long l;
    if (mainStatFs != null) {
      l = mainStatFs.getAvailableBytes();
    } else {
      l = 0L;
    }
    mainAvailable = l;
    if (mainStatFs != null) {
      l = mainStatFs.getTotalBytes();
    } else {
      l = 0L;
    }
    mainCapacity = l;
    if (sdCardStatFs != null) {
      l = sdCardStatFs.getAvailableBytes();
    } else {
      l = 0L;
    }
    sdCardAvailable = l;
    if (sdCardStatFs != null) {
      l = sdCardStatFs.getTotalBytes();
    } else {
      l = 0L;
    }
    sdCardCapacity = l;
  }
  
  @Override
  public final long getMainFree()
  {
    return mainAvailable;
  }
  
  @Override
  public final long getMainTotal()
  {
    return mainCapacity;
  }
  
  @Override
  public final long getSdFree()
  {
    return sdCardAvailable;
  }
  
  @Override
  public final long getSdTotal()
  {
    return sdCardCapacity;
  }
}
