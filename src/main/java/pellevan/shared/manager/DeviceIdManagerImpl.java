/*
 * Supplies a device identifier that is derived once and then cached in shared state in
 * DeviceIdManagerKt, guarded by that class's lock. The first read hashes the Android ID with MD5
 * and hex-encodes it. Later reads return the cached string until setValue replaces it. Both
 * methods take the same lock, so a concurrent read and write never interleave.
 */
package pellevan.shared.manager;

import okio.ByteString;

import pellevan.shared.core.AndroidIdProvider;
import pellevan.shared.core.AndroidIdSource;
import pellevan.shared.core.DeviceIdEncoder;
import pellevan.shared.util.StringKt;

public final class DeviceIdManagerImpl implements DeviceIdManager {
    final AndroidIdSource androidIdProvider;
    final DeviceIdEncoder encoder;

    @Override // pellevan.shared.manager.DeviceIdManager
    public String getValue() {
        String str;
        synchronized (DeviceIdManagerKt.getLock()) {
            str = DeviceIdManagerKt.getCachedId();
            // Only a null cache triggers derivation; any stored string, including the fallback,
            // counts as already computed.
            if (str == null) {
                // MD5 hex of the Android ID, or an empty string when it is unavailable
                String androidId = this.androidIdProvider.getAndroidId();
                // When no Android ID is available, the fallback string is cached like a real hash,
                // so the lookup is not retried on later calls.
                if (androidId == null) {
                    str = StringKt.emptyString();
                } else {
                    try {
                        this.encoder.getClass();
                        // The MD5 digest is 16 bytes, and okio's hex() turns it into 32 lowercase
                        // hex characters.
                        str = ByteString.Companion.encodeUtf8(androidId).md5().hex();
                    } catch (Throwable unused) {
                        str = StringKt.emptyString();
                    }
                }
                DeviceIdManagerKt.setCachedId(str);
            }
        }
        return str;
    }

    @Override // pellevan.shared.manager.DeviceIdManager
    public void setValue(String str) {
        synchronized (DeviceIdManagerKt.getLock()) {
            // Storing null here makes the next getValue derive the ID again from the Android ID.
            DeviceIdManagerKt.setCachedId(str);
        }
    }

    DeviceIdManagerImpl(DeviceIdEncoder deviceIdEncoder, AndroidIdProvider androidIdProvider) {
        this.androidIdProvider = androidIdProvider;
        this.encoder = deviceIdEncoder;
    }
}
