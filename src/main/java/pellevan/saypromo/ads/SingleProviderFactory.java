/*
 * Static factory that wraps the given provider in a new SingleProvider.
 */
package pellevan.saypromo.ads;

public abstract class SingleProviderFactory {
    public static final SingleProvider createSingleProvider(final AdProvider provider) {
        return new SingleProvider(provider);
    }
}
