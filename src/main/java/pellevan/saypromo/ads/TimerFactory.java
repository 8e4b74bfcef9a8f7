/*
 * Static factory that returns a new Timer on every call.
 */
package pellevan.saypromo.ads;

public abstract class TimerFactory {
    public static final Timer create() {
        return new Timer();
    }
}
