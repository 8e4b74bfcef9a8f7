package pellevan.saypromo.ads;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes text as single-line Base64 of its UTF-8 bytes.
 */
public final class Base64Encoder {
    Base64Encoder() {
    }

    public String encode(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
