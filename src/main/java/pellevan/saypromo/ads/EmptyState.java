package pellevan.saypromo.ads;

/**
 * A controller that has not loaded yet: the placement, the request id and the bid response (null
 * for a request made without a bid).
 */
public final class EmptyState implements AdLoadable {
    private final String first;
    private final String second;
    private final String third;

    public EmptyState(String placeId, String requestId, String bidResponse) {
        this.first = placeId;
        this.second = requestId;
        this.third = bidResponse;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}
