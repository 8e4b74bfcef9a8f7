/*
 * Returns a new EventTracker on every call; nothing is cached.
 */
package pellevan.saypromo.ads;

public abstract class EventTrackerFactory {
    public static final EventTracker create() {
        return new EventTracker();
    }
}
