/*
 * Keeps an int version in memory and writes each change to the private "SayPromo" preferences
 * under "version_cache". At construction it loads the saved value, or 0 if none is saved.
 */
package pellevan.saypromo.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsVersionCache implements VersionCache {
    private int version;
    private final SharedPreferences prefs;

    PrefsVersionCache(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SayPromo", Context.MODE_PRIVATE);

        this.prefs = prefs;
        setVersion(prefs.getInt("version_cache", 0));
    }

    public final synchronized int getVersion() {
        return version;
    }

    public final synchronized void setVersion(final int value) {
        version = value;
        // apply writes asynchronously, so the field is updated before the stored copy.
        prefs.edit().putInt("version_cache", value).apply();
    }
}
