package pellevan.saypromo.ads;

public abstract class ConfigFactory {
    /**
     * The four providers go positionally to PageDataLoader, so argument order matters.
     */
    public static final PageDataLoader createConfig(
        final AdProvider activityState,
        final AdProvider cachedFileState,
        final AdProvider deviceInfoState,
        final AdProvider versionCacheState)
    {
        return new PageDataLoader(activityState, cachedFileState, deviceInfoState, versionCacheState);
    }
}
