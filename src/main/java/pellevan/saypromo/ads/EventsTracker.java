/*
 * Sends event URLs in two ways. track checks a debug flag, numbers the event with an atomic
 * counter, measures the time since the request's timestamp, builds a debug URL through the URL
 * builder and hands it to the sender. dispatch skips all of that and sends a URL it is given. Each
 * collaborator is fetched from its provider at the moment of use rather than kept in a field, and
 * only the counter is state held by the tracker itself.
 */
package pellevan.saypromo.ads;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.reflect.KProperty;

import okhttp3.HttpUrl;

public final class EventsTracker implements EventsSink {
    private final AdProvider debugFlagProvider;
    private final AdProvider eventsEngineProvider;
    /**
     * Starts at zero and is incremented before use, so the first tracked event gets number 1.
     * Events that stop at the flag check use up no number.
     */
    private final AtomicLong eventCounter;
    private final AdProvider timeDifferProvider;
    private final AdProvider urlManagerProvider;

    final static KProperty[] $$delegatedProperties = new KProperty[]{
        KPropertyFactory.createKProperty(EventsTracker.class, "debugFlag", "getDebugFlag()Lsaygames/saypromo/common/DebugFlag;", 0),
        KPropertyFactory.createKProperty(EventsTracker.class, "eventsEngine", "getEventsEngine()Lsaygames/saypromo/common/EventsEngine;", 0),
        KPropertyFactory.createKProperty(EventsTracker.class, "timeDiffer", "getTimeDiffer()Lsaygames/saypromo/common/TimeDiffer;", 0),
        KPropertyFactory.createKProperty(EventsTracker.class, "urlManager", "getUrlManager()Lsaygames/saypromo/manager/UrlManager;", 0)
    };

    /**
     * Sends a prebuilt URL through the events engine.
     */
    public final void dispatch(final HttpUrl url) {
        final UrlSender eventsEngine = (UrlSender) eventsEngineProvider.get();
        eventsEngine.send(url);
    }

    /**
     * Records and dispatches a debugging event when enabled.
     */
    public final void track(final AdRequestInfo req, final String name, final String type) {
        final BusyFlag debugFlag = (BusyFlag) debugFlagProvider.get();
        // When isBusy is false the method returns before touching the counter, so nothing is
        // numbered or sent.
        if (!debugFlag.isBusy()) {
            return;
        }
        final long eventNumber = eventCounter.incrementAndGet();
        final ElapsedCalculator timeDiffer = (ElapsedCalculator) timeDifferProvider.get();
        long timePoint = req.getTimestamp();
        // Clamped at zero by the calculator, so a request timestamp that lies in the future gives
        // a relative time of 0.
        final long relativeTime = timeDiffer.elapsedSince(timePoint);
        final AdUrlBuilder urlManager = (AdUrlBuilder) urlManagerProvider.get();
        // Relative time is in whole milliseconds.
        final HttpUrl debugUrl = urlManager.buildDebugUrl(
            name,
            eventNumber,
            relativeTime,
            req.getRequestId(),
            req.getPlaceId(),
            type
        );
        // The sender is fetched from its provider again, just as dispatch does, rather than
        // cached.
        final UrlSender eventsEngine = (UrlSender) eventsEngineProvider.get();
        eventsEngine.send(debugUrl);
    }

    EventsTracker(
        final AdProvider debugFlagProvider,
        final AdProvider eventsEngineProvider,
        final AdProvider timeDifferProvider,
        final AdProvider urlManagerProvider)
    {
        this.debugFlagProvider = debugFlagProvider;
        this.eventsEngineProvider = eventsEngineProvider;
        this.timeDifferProvider = timeDifferProvider;
        this.urlManagerProvider = urlManagerProvider;
        // The counter is owned by this instance, so each tracker numbers its events from 1.
        eventCounter = new AtomicLong(0L);
    }
}
