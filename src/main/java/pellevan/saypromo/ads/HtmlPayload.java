package pellevan.saypromo.ads;

public final class HtmlPayload implements Payload {
    private final String html;

    /**
     * Keeps the markup as given; no parsing or validation happens.
     */
    public HtmlPayload(final String html) {
        this.html = html;
    }

    public final String getHtml() {
        return html;
    }
}
