/*
 * Exposes GPU name and vendor by delegating each call to SystemInfoKt, holding no state of its
 * own.
 */
package pellevan.shared.platform;

public final class GpuInfo
  implements SystemInfo.Gpu
{
  GpuInfo() {}
  
  @Override
  public final String getName()
  {
    return SystemInfoKt.getGpuName();
  }
  
  @Override
  public final String getVendor()
  {
    return SystemInfoKt.getGpuVendor();
  }
}
