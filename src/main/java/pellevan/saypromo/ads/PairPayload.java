package pellevan.saypromo.ads;

public final class PairPayload implements Payload {
    private final String url;
    private final String deepLink;

    /**
     * The url and the deep link are stored as given; neither is checked for null.
     */
    public PairPayload(final String url, final String deepLink) {
        this.url = url;
        this.deepLink = deepLink;
    }

    public final String getUrl() {
        return url;
    }

    public final String getDeepLink() {
        return deepLink;
    }
}
