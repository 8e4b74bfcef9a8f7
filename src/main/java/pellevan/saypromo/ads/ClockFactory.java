/*
 * Static factory that returns a new Clock instance on every call.
 */
package pellevan.saypromo.ads;

public abstract class ClockFactory {
    public static final Clock createClock() {
        return new Clock();
    }
}
