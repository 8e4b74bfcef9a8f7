/*
 * Holds every input for one ad request: the seven values AdLoadParams also carries, plus
 * skippable, tapDelay, tapAction and videoSize. Instances are built only through the public
 * twelve-argument constructor, which forwards its first eleven values to the private one. Nothing
 * is validated, so nulls and any long values are stored unchanged. All fields are final, so
 * changing a value means building a new instance.
 */
package pellevan.saypromo.ads;

import java.io.File;

import okhttp3.HttpUrl;

public final class AdRequestParams {

    private final boolean skippable;
    private final TimeValue timeRule;
    private final AdFormat header;
    private final long tapDelay;
    private final File file;
    private final HttpUrl url;
    private final AdSource closeCorner;
    private final long sizeLimit;
    private final AdSink tapAction;
    private final AdObserver videoSize;
    private final Endpoint endpoint;

    /**
     * The only place the fields are assigned; because it is private, outside code must go through
     * the public constructor and pass the extra int.
     */
    private AdRequestParams(
            boolean skippable,
            TimeValue timeRule,
            AdFormat header,
            long tapDelay,
            File file,
            HttpUrl url,
            AdSource closeCorner,
            long sizeLimit,
            AdSink tapAction,
            AdObserver videoSize,
            Endpoint endpoint
    ) {
        this.skippable = skippable;
        this.timeRule = timeRule;
        this.header = header;
        this.tapDelay = tapDelay;
        this.file = file;
        this.url = url;
        this.closeCorner = closeCorner;
        this.sizeLimit = sizeLimit;
        this.tapAction = tapAction;
        this.videoSize = videoSize;
        this.endpoint = endpoint;
    }

    // The trailing int is not used.
    public AdRequestParams(
            boolean skippable,
            TimeValue timeRule,
            AdFormat header,
            long tapDelay,
            File file,
            HttpUrl url,
            AdSource closeCorner,
            long sizeLimit,
            AdSink tapAction,
            AdObserver videoSize,
            Endpoint endpoint,
            int marker
    ) {
        // The argument order must match the private constructor exactly: tapDelay and sizeLimit
        // are both long, so swapping them would compile and silently mix the two values.
        this(skippable, timeRule, header, tapDelay, file, url, closeCorner, sizeLimit, tapAction, videoSize, endpoint);
    }

    public final long getTapDelay() {
        return tapDelay;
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

    public final boolean isSkippable() {
        return skippable;
    }

    public final long getSizeLimit() {
        return sizeLimit;
    }

    public final Endpoint getEndpoint() {
        return endpoint;
    }

    public final AdSink getTapAction() {
        return tapAction;
    }

    public final AdObserver getVideoSize() {
        return videoSize;
    }
}
