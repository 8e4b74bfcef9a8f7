/*
 * Builds a new PageDataLoader on each call from the providers of the four page mappers (creative,
 * external page, link and splash), passed in that order.
 */
package pellevan.saypromo.ads;

public abstract class PageDataLoaderFactory {
    public static final PageDataLoader createPageDataLoader(
        final AdProvider creativeDataMapperProvider,
        final AdProvider externalPageDataMapperProvider,
        final AdProvider linkMapperProvider,
        final AdProvider splashDataMapperProvider)
    {
        return new PageDataLoader(creativeDataMapperProvider, externalPageDataMapperProvider, linkMapperProvider, splashDataMapperProvider);
    }
}
