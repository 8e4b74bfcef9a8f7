/*
 * Holds the values of one ad response: a validity flag, status code, timestamp, ad id, markup,
 * click URL and a StringPairSource of extra info. Everything is set once in the constructor and
 * read through getters. valid is stored independently of statusCode, and nothing here derives one
 * from the other.
 */
package pellevan.saypromo.ads;

public final class AdResponse {

    private final boolean valid;
    private final int statusCode;
    private final long timestamp;
    private final String adId;
    /**
     * Strings, markup and clickUrl included, may be null; no check is made.
     */
    private final String markup;
    private final String clickUrl;
    private final StringPairSource info;

    public AdResponse(
            boolean valid,
            int statusCode,
            long timestamp,
            String adId,
            String markup,
            String clickUrl,
            StringPairSource info
    ) {
        this.valid = valid;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.adId = adId;
        this.markup = markup;
        this.clickUrl = clickUrl;
        this.info = info;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getMarkup() {
        return markup;
    }

    public final boolean isValid() {
        return valid;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final StringPairSource getInfo() {
        return info;
    }

    public final String getClickUrl() {
        return clickUrl;
    }
}
