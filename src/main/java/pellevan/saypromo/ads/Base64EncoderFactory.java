/*
 * Static factory that returns a new Base64Encoder on every call.
 */
package pellevan.saypromo.ads;

public abstract class Base64EncoderFactory {
    public static final Base64Encoder createBase64Encoder() {
        return new Base64Encoder();
    }
}
