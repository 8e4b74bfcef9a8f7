/*
 * Static factory that returns a new AdvertisingIdSource bound to the given Context on every call.
 */
package pellevan.shared.core;

import android.content.Context;

public abstract class AdvertisingIdSourceFactory {
    public static final AdvertisingIdSource create(Context context) {
        return new AdvertisingIdSource(context);
    }
}
