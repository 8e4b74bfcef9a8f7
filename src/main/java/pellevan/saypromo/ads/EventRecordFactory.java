package pellevan.saypromo.ads;

public abstract class EventRecordFactory {
    /**
     * The five providers go to AdLoader positionally, so their order must match its constructor.
     */
    public static final AdLoader createEventRecord(
        final AdProvider executeServiceState,
        final AdProvider baseUrlState,
        final AdProvider loadedFileState,
        final AdProvider httpClientState,
        final AdProvider extraDataState)
    {
        return new AdLoader(
            executeServiceState, baseUrlState, loadedFileState, httpClientState, extraDataState);
    }
}
