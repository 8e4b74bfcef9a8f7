package pellevan.saypromo.ads;

public final class PairPayload implements Payload {
    private final String key;
    private final String value;

    /**
     * Key and value are stored as given; neither is checked for null.
     */
    public PairPayload(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
