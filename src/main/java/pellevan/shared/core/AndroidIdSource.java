package pellevan.shared.core;

/**
 * Where the device id is derived from: the Android ID, or null when it is unavailable.
 */
public interface AndroidIdSource {
    String getAndroidId();
}
