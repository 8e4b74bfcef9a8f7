/*
 * Holds the parts of one on-screen ad session and hands them out through SessionState's getters.
 * Each field is final and set once by the constructor, so every getter returns the object it was
 * given for the session's whole life. Nothing is checked, so a null argument comes back as null
 * from its getter.
 */
package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * The session of the ad on screen, as SessionHolder.tryStart builds it from the AdConfig.
 */
final class ActiveSession implements SessionState {
    private final PlayerCallbacks listener;
    private final EventLogger eventLogger;
    private final CachedFile cachedFile;
    private final HttpUrl baseUrl;
    private final Payload payload;
    private final AdDescriptor settings;

    /**
     * The parameter order, listener, logger, cached file, base url, payload, settings, differs
     * from the getter order, so callers must match it.
     */
    ActiveSession(PlayerCallbacks listener, EventLogger eventLogger, CachedFile cachedFile, HttpUrl baseUrl, Payload payload, AdDescriptor settings) {
        this.listener = listener;
        this.eventLogger = eventLogger;
        this.cachedFile = cachedFile;
        this.baseUrl = baseUrl;
        this.payload = payload;
        this.settings = settings;
    }

    @Override
    public AdDescriptor getSettings() {
        return settings;
    }

    @Override
    public PlayerCallbacks getListener() {
        return listener;
    }

    @Override
    public EventLogger getEventLogger() {
        return eventLogger;
    }

    @Override
    public Payload getPayload() {
        return payload;
    }

    @Override
    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    @Override
    public CachedFile getCachedFile() {
        return cachedFile;
    }
}
