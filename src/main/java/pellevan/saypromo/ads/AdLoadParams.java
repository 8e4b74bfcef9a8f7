package pellevan.saypromo.ads;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * Immutable subset of AdRequestParams. It has no debug flag, timestamp, sink or observer.
 */
public final class AdLoadParams {

    private final TimeValue config;
    private final AdFormat cache;
    private final File file;
    private final HttpUrl url;
    private final AdSource source;
    private final long duration;
    private final Endpoint settings;

    /**
     * Values are kept as passed, with no null checks.
     */
    public AdLoadParams(
            TimeValue config,
            AdFormat cache,
            File file,
            HttpUrl url,
            AdSource source,
            long duration,
            Endpoint settings
    ) {
        this.config = config;
        this.cache = cache;
        this.file = file;
        this.url = url;
        this.source = source;
        this.duration = duration;
        this.settings = settings;
    }

    public final TimeValue getConfig() {
        return config;
    }

    public final AdFormat getCache() {
        return cache;
    }

    public final File getFile() {
        return file;
    }

    public final HttpUrl getUrl() {
        return url;
    }

    public final AdSource getSource() {
        return source;
    }

    public final long getDuration() {
        return duration;
    }

    public final Endpoint getSettings() {
        return settings;
    }
}
