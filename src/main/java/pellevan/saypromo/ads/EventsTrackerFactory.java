/*
 * Static factory that forwards four providers, in the order flag, sender, elapsed-time calculator,
 * URL builder, to the EventsTracker constructor.
 */
package pellevan.saypromo.ads;

public abstract class EventsTrackerFactory {
    public static final EventsTracker createEventsTracker(
        final AdProvider debugFlagState,
        final AdProvider eventsEngineState,
        final AdProvider timeDiffState,
        final AdProvider urlState)
    {
        return new EventsTracker(debugFlagState, eventsEngineState, timeDiffState, urlState);
    }
}
