package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * Describes the current session state exposed to the SDK.
 */
public interface SessionState {
    /**
     * Getters only; nothing in this interface changes the session.
     */
    AdDescriptor getSettings();

    PlayerCallbacks getListener();

    EventLogger getEventLogger();

    Payload getPayload();

    HttpUrl getBaseUrl();

    CachedFile getCachedFile();
}
