/*
 * Captures the package name and an AppVersion from the given Context at construction, so later
 * getters return fixed values without querying the PackageManager again.
 */
package pellevan.shared.platform;

import android.content.Context;

public final class PlatformAppInfo
  implements AppInfo
{
  private final String packageName;
  private final AppVersion version;
  
  @Override
  public final AppInfo.Version getVersion()
  {
    return version;
  }
  
  PlatformAppInfo(Context context)
  {
    packageName = context.getPackageName();
    version = new AppVersion(context);
  }
  
  @Override
  public final String getPackageName()
  {
    return packageName;
  }
}
