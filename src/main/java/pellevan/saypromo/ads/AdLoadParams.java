/*
 * Value holder set once in the constructor and read through getters, with no validation. Nulls and
 * any sizeLimit, including zero or negative, are stored as given. AdRequestPair carries one of
 * these next to an AdRequestParams, and AdLoadParamsHolder wraps one on its own.
 */
package pellevan.saypromo.ads;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * Immutable subset of AdRequestParams. It has no skippable flag, tap delay, tap action or video size.
 */
public final class AdLoadParams {

    private final TimeValue timeRule;
    private final AdFormat header;
    private final File file;
    private final HttpUrl url;
    /**
     * One of the five types the sealed AdSource interface permits, or null.
     */
    private final AdSource closeCorner;
    /**
     * A plain long; nothing in this class checks it against the file.
     */
    private final long sizeLimit;
    private final Endpoint endpoint;

    public AdLoadParams(
            TimeValue timeRule,
            AdFormat header,
            File file,
            HttpUrl url,
            AdSource closeCorner,
            long sizeLimit,
            Endpoint endpoint
    ) {
        this.timeRule = timeRule;
        this.header = header;
        this.file = file;
        this.url = url;
        this.closeCorner = closeCorner;
        this.sizeLimit = sizeLimit;
        this.endpoint = endpoint;
    }

    public final TimeValue getTimeRule() {
        return timeRule;
    }

    public final AdFormat getHeader() {
        return header;
    }

    public final File getFile() {
        return file;
    }

    public final HttpUrl getUrl() {
        return url;
    }

    public final AdSource getCloseCorner() {
        return closeCorner;
    }

    public final long getSizeLimit() {
        return sizeLimit;
    }

    public final Endpoint getEndpoint() {
        return endpoint;
    }
}
