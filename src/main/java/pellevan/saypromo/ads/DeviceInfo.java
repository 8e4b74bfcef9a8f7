/*
 * Reads OS and device identifiers from android.os.Build once, at construction, and keeps them in
 * fields. Screen metrics are instead read fresh from the context's resources on each getScreenInfo
 * call.
 */
package pellevan.saypromo.ads;

import android.content.Context;
import android.os.Build;

import pellevan.shared.util.StringKt;

/**
   A provider of device information like screen size
 */
public final class DeviceInfo implements ContextMarker {
    final Context context;
    private final int sdkVersion;
    private final String osName;
    private final String deviceId;
    private final String deviceModel;

    DeviceInfo(final Context context) {
        this.context = context;

        sdkVersion = Build.VERSION.SDK_INT;
        osName = "android";
        // A blank build value becomes null after trimming, so callers must handle a null id.
        deviceId = StringKt.trimOrNullIfBlank(Build.ID);
        // Manufacturer and model are joined with one space before trimming; for example "A" and
        // "B1" give "A B1".
        deviceModel = StringKt.trimOrNullIfBlank(
            new StringBuilder(Build.MANUFACTURER).append(" ").append(Build.MODEL).toString());
    }

    public final int getSdkVersion() {
        return sdkVersion;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final String getOsName() {
        return osName;
    }

    /**
     * Not cached, so a configuration change shows up in the next call.
     */
    public final ScreenSize getScreenInfo() {
        return new ScreenSize(context.getResources().getDisplayMetrics());
    }
}
