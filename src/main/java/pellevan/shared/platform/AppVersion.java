/*
 * Reads the app's own package info once at construction and keeps the version code and the trimmed
 * version name for AppInfo.Version callers. If the lookup throws, the code is 0 and the name is
 * StringKt.emptyString().
 */
package pellevan.shared.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import pellevan.shared.util.StringKt;

public final class AppVersion
  implements AppInfo.Version
{
  private final long versionCode;
  private final String versionName;
  
  AppVersion(Context context)
  {
    PackageInfo info = readPackageInfo(context);
    String name;
    if (info == null) {
      versionCode = 0L;
      name = StringKt.emptyString();
    } else {
      // getLongVersionCode exists only from API level 28. Older releases expose just the int
      // versionCode field, which is widened here to long.
      if (Build.VERSION.SDK_INT >= 28) {
        versionCode = info.getLongVersionCode();
      } else {
        versionCode = info.versionCode;
      }
      name = StringKt.getTrim(info.versionName);
    }
    versionName = name;
  }
  
  private static PackageInfo readPackageInfo(Context context)
  {
    try
    {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
    }
    catch (Throwable e) {}
    return null;
  }
  
  @Override
  public final long getCode()
  {
    return versionCode;
  }
  
  @Override
  public final String getName()
  {
    return versionName;
  }
}
