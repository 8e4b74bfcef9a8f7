/*
 * Static factory that returns a new, empty SessionHolder on every call.
 */
package pellevan.saypromo.ads;

public abstract class SessionHolderFactory {
    public static final SessionHolder createSessionHolder() {
        return new SessionHolder();
    }
}
