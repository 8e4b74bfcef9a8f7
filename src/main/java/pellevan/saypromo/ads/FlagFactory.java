/*
 * Returns a new BusyFlag on each call; BusyFlag's own constructor is package-private.
 */
package pellevan.saypromo.ads;

public abstract class FlagFactory {
    public static final BusyFlag createFlag() {
        return new BusyFlag();
    }
}
