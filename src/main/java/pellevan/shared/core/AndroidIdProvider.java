/*
 * Reads the Settings.Secure android_id value through the held Context and returns it after
 * StringKt.trimOrNullIfBlank, or null when the lookup throws.
 */
package pellevan.shared.core;

import android.content.Context;
import android.provider.Settings;

import pellevan.shared.util.StringKt;

public final class AndroidIdProvider implements AndroidIdSource {
    final Context context;

    AndroidIdProvider(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        String androidId;
        try {
            androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        } catch (Throwable unused) {
            return null;
        }
        return StringKt.trimOrNullIfBlank(androidId);
    }
}
