/*
 * Snapshots available and total memory from an ActivityManager.MemoryInfo at construction. The
 * getters keep returning those byte counts even as memory use changes afterwards.
 */
package pellevan.shared.platform;

import android.app.ActivityManager;

public final class RamInfo
  implements SystemInfo.Ram
{
  private final long currentValue;
  private final long totalValue;
  
  RamInfo(ActivityManager.MemoryInfo memoryInfo)
  {
    currentValue = memoryInfo.availMem;
    totalValue = memoryInfo.totalMem;
  }
  
  @Override
  public final long getFree()
  {
    return currentValue;
  }
  
  @Override
  public final long getTotal()
  {
    return totalValue;
  }
}
