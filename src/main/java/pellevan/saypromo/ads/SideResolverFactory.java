/*
 * Static factory that returns a new SideResolver on every call.
 */
package pellevan.saypromo.ads;

public abstract class SideResolverFactory {
    public static final SideResolver createSideResolver() {
        return new SideResolver();
    }
}
