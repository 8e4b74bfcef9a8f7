/*
 * Returns a fresh StreamCopier on each call; no instance is shared.
 */
package pellevan.saypromo.ads;

public abstract class StreamCopierFactory {
    public static final StreamCopier create() {
        return new StreamCopier();
    }
}
