package pellevan.saypromo.ads;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * Immutable bundle of everything one ad request carries. Every field is final and set once, so a
 * shared instance never changes after construction.
 */
public final class AdRequestParams {

    private final boolean debug;
    private final TimeValue config;
    private final AdFormat cache;
    private final long duration;
    private final File file;
    private final HttpUrl url;
    private final AdSource source;
    private final long timestamp;
    private final AdSink sink;
    private final AdObserver observer;
    private final Endpoint settings;

    /**
     * Values are stored exactly as passed. No null or range checks happen here.
     */
    private AdRequestParams(
            boolean debug,
            TimeValue config,
            AdFormat cache,
            long duration,
            File file,
            HttpUrl url,
            AdSource source,
            long timestamp,
            AdSink sink,
            AdObserver observer,
            Endpoint settings
    ) {
        this.debug = debug;
        this.config = config;
        this.cache = cache;
        this.duration = duration;
        this.file = file;
        this.url = url;
        this.source = source;
        this.timestamp = timestamp;
        this.sink = sink;
        this.observer = observer;
        this.settings = settings;
    }

    // The trailing int is not used.
    public AdRequestParams(
            boolean debug,
            TimeValue config,
            AdFormat cache,
            long duration,
            File file,
            HttpUrl url,
            AdSource source,
            long timestamp,
            AdSink sink,
            AdObserver observer,
            Endpoint settings,
            int marker
    ) {
        // Passes every argument except the marker, so instances built through either constructor
        // are indistinguishable.
        this(debug, config, cache, duration, file, url, source, timestamp, sink, observer, settings);
    }

    public final long getDuration() {
        return duration;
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

    public final boolean isDebug() {
        return debug;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final Endpoint getSettings() {
        return settings;
    }

    public final AdSink getSink() {
        return sink;
    }

    public final AdObserver getObserver() {
        return observer;
    }
}
