/*
 * Static factory that builds a PrefsVersionCache from the context and returns the concrete type.
 */
package pellevan.saypromo.ads;

import android.content.Context;

public abstract class VersionCacheFactory {
    public static final PrefsVersionCache createVersionCache(final Context context) {
        return new PrefsVersionCache(context);
    }
}
