package pellevan.saypromo.ads;

public final class HtmlPayload implements Payload {
    private final String appId;

    /**
     * Keeps the app id as given; no parsing or validation happens.
     */
    public HtmlPayload(final String appId) {
        this.appId = appId;
    }

    public final String getAppId() {
        return appId;
    }
}
