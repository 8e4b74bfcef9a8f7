/*
 * Public entry for creating AdUrlBuilder, whose constructor is package-private. It forwards eight
 * AdProvider arguments in the same order. Because all of them share one type, swapping two would
 * compile and fail only later, at a cast inside the builder.
 */
package pellevan.saypromo.ads;

public abstract class AdUrlBuilderFactory {
    public static final AdUrlBuilder create(
            AdProvider advertisingIdManager,
            AdProvider apiVersion,
            AdProvider appInfo,
            AdProvider currentDuration,
            AdProvider dateTimeFormatter,
            AdProvider deviceIdManager,
            AdProvider deviceInfo,
            AdProvider sdkVersion
    ) {
        return new AdUrlBuilder(
                advertisingIdManager,
                apiVersion,
                appInfo,
                currentDuration,
                dateTimeFormatter,
                deviceIdManager,
                deviceInfo,
                sdkVersion
        );
    }
}
