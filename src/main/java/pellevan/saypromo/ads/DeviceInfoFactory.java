/*
 * Public entry point that wraps the package-private DeviceInfo constructor.
 */
package pellevan.saypromo.ads;

import android.content.Context;

public abstract class DeviceInfoFactory {
    public static final DeviceInfo createDeviceInfo(final Context context) {
        return new DeviceInfo(context);
    }
}
