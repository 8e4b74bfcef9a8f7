/*
 * Holds a one-second default timeout as a Kotlin Duration, along with a static factory that
 * forwards three providers to UrlSender.
 */
package pellevan.saypromo.ads;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class SenderFactory {
    /**
     * A Kotlin Duration held as a long, not necessarily a plain count of milliseconds.
     */
    private static final long defaultTimeout = DurationKt.toDuration(1, DurationUnit.SECONDS);

    public static final long getDefaultTimeout() {
        return defaultTimeout;
    }

    public static final UrlSender createUrlSender(
        final AdProvider httpClientState,
        final AdProvider executeServiceState,
        final AdProvider debugServiceState)
    {
        return new UrlSender(httpClientState, executeServiceState, debugServiceState);
    }
}
