/*
 * Copies density and pixel dimensions out of a DisplayMetrics once at construction. Later changes
 * to that object or to the display do not show through the getters.
 */
package pellevan.shared.platform;

import android.util.DisplayMetrics;

public final class ScreenInfo
  implements SystemInfo.Screen
{
  private final int dpi;
  private final int height;
  private final int width;
  
  ScreenInfo(DisplayMetrics displayMetrics)
  {
    dpi = displayMetrics.densityDpi;
    height = displayMetrics.heightPixels;
    width = displayMetrics.widthPixels;
  }
  
  @Override
  public final int getDpi()
  {
    return dpi;
  }
  
  @Override
  public final int getHeight()
  {
    return height;
  }
  
  @Override
  public final int getWidth()
  {
    return width;
  }
}
