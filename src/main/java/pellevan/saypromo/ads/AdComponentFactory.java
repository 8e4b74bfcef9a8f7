/*
 * Builds a TokenGenerator from twelve AdProvider arguments and passes them straight through in the
 * same order. Every parameter has the same type, so the compiler cannot catch two swapped
 * arguments. The order here must therefore be kept in step with the TokenGenerator constructor by
 * hand.
 */
package pellevan.saypromo.ads;

public abstract class AdComponentFactory {
    public static final TokenGenerator create(
            AdProvider advertisingIdManager,
            AdProvider apiVersion,
            AdProvider appInfo,
            AdProvider base64Manager,
            AdProvider coroutineContexts,
            AdProvider coroutineScope,
            AdProvider currentDuration,
            AdProvider dateTimeFormatter,
            AdProvider deviceIdManager,
            AdProvider deviceInfo,
            AdProvider jsonManager,
            AdProvider sdkVersion
    ) {
        return new TokenGenerator(
                advertisingIdManager,
                apiVersion,
                appInfo,
                base64Manager,
                coroutineContexts,
                coroutineScope,
                currentDuration,
                dateTimeFormatter,
                deviceIdManager,
                deviceInfo,
                jsonManager,
                sdkVersion
        );
    }
}
