package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * Immutable identity of one ad. The field named placement holds the TimeValue argument. No
 * argument is checked for null or blank, so getters may return whatever the caller gave.
 */
public final class AdDescriptor {
    public AdDescriptor(TimeValue timeValue, AdFormat adFormat, String adId, String bidResponse, HttpUrl httpUrl) {
        this.placement = timeValue;
        this.format = adFormat;
        this.adId = adId;
        this.bidResponse = bidResponse;
        this.url = httpUrl;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final TimeValue getPlacement() {
        return this.placement;
    }

    public final AdFormat getFormat() {
        return this.format;
    }

    public final HttpUrl getUrl() {
        return this.url;
    }

    public final String getBidResponse() {
        return this.bidResponse;
    }

    private final TimeValue placement;
    private final AdFormat format;
    private final String adId;
    private final String bidResponse;
    private final HttpUrl url;
}
