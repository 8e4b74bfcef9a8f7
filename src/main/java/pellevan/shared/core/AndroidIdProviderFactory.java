/*
 * Static factory that creates a new AndroidIdProvider for the given Context, exposing its
 * package-private constructor.
 */
package pellevan.shared.core;

import android.content.Context;

public abstract class AndroidIdProviderFactory {
    public static final AndroidIdProvider create(Context context) {
        return new AndroidIdProvider(context);
    }
}
