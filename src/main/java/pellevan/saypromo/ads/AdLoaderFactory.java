/*
 * Builds an AdLoader from five lazy AdProvider parts; each call makes a new loader, passing the
 * providers on unread and in the order given.
 */
package pellevan.saypromo.ads;

public abstract class AdLoaderFactory {
    public static final AdLoader createAdLoader(
        final AdProvider stepJsonProvider,
        final AdProvider stepMapperProvider,
        final AdProvider advertisingIdManagerProvider,
        final AdProvider debugFlagProvider,
        final AdProvider jsonSerializerProvider)
    {
        return new AdLoader(
            stepJsonProvider, stepMapperProvider, advertisingIdManagerProvider, debugFlagProvider,
            jsonSerializerProvider);
    }
}
