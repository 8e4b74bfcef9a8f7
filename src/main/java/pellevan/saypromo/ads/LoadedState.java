package pellevan.saypromo.ads;

/**
 * Every file of the ad is on disk and it may be shown.
 */
public final class LoadedState implements AdLoadable {
    private final AdConfig config;
    private final AdRequestInfo info;

    public LoadedState(AdConfig config, AdRequestInfo info) {
        this.config = config;
        this.info = info;
    }

    public AdConfig getConfig() {
        return config;
    }

    public AdRequestInfo getInfo() {
        return info;
    }
}
