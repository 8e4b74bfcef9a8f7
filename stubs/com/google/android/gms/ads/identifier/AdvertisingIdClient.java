// Stand-in for Google Play services' advertising-id client (play-services-ads-identifier), only the calls
// AdvertisingIdSource makes. It reads the id the device keeps in Settings.Secure "advertising_id" and
// reports it unavailable where the device has none.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        String id = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
        if (id == null || id.isEmpty()) {
            throw new IOException("advertising id unavailable");
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
