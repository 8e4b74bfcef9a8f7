/*
 * Static factory that returns a new DeviceIdEncoder, giving other packages access to the
 * package-private constructor.
 */
package pellevan.shared.core;

public abstract class DeviceIdEncoderFactory {
    public static final DeviceIdEncoder create() {
        return new DeviceIdEncoder();
    }
}
