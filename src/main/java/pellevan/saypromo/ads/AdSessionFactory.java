/*
 * Builds an AdSession from five AdProvider arguments in the order given; because all share one
 * type, a swapped pair would still compile.
 */
package pellevan.saypromo.ads;

public abstract class AdSessionFactory {
    public static final AdSession create(
            AdProvider apiVersion,
            AdProvider appInfo,
            AdProvider sdkVersion,
            AdProvider serialNumberManager,
            AdProvider stateManager
    ) {
        return new AdSession(
                apiVersion,
                appInfo,
                sdkVersion,
                serialNumberManager,
                stateManager
        );
    }
}
