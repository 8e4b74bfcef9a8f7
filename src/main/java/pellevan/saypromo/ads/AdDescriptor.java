package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * The end card of one ad: its time rule, header, title and image. No
 * argument is checked for null or blank, so getters may return whatever the caller gave.
 */
public final class AdDescriptor {
    public AdDescriptor(TimeValue timeValue, AdFormat adFormat, String title, String bidResponse, HttpUrl httpUrl) {
        this.timeRule = timeValue;
        this.header = adFormat;
        this.title = title;
        this.bidResponse = bidResponse;
        this.imageUrl = httpUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final TimeValue getTimeRule() {
        return this.timeRule;
    }

    public final AdFormat getHeader() {
        return this.header;
    }

    public final HttpUrl getImageUrl() {
        return this.imageUrl;
    }

    public final String getBidResponse() {
        return this.bidResponse;
    }

    private final TimeValue timeRule;
    private final AdFormat header;
    private final String title;
    private final String bidResponse;
    private final HttpUrl imageUrl;
}
