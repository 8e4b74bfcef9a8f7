/*
 * Holds at most one session. tryStart builds an ActiveSession from the config and listener only
 * when none exists, and returns whether it did. clear drops the session so a new one can start,
 * and every method locks the instance.
 */
package pellevan.saypromo.ads;

/**
 * Owns and exposes the current session.
 */
public final class SessionHolder {
    private SessionState session;

    SessionHolder() {
    }

    public final synchronized void clear() {
        session = null;
    }

    public final synchronized boolean tryStart(final AdConfig adConfig, final PlayerCallbacks listener) {
        if (session != null) {
            return false;
        }
        final ActiveSession newSession = new ActiveSession(listener,
                adConfig.getScreens(), adConfig.getStorePage(), adConfig.getTelemetryUrl(),
                adConfig.getTapPayload(), adConfig.getAdDescriptor());
        session = newSession;
        return true;
    }

    public final synchronized SessionState getSession() {
        return session;
    }
}
