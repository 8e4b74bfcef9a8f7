package pellevan.saypromo.ads;

/**
 * A controller that has not loaded yet: the placement, the request id and the bid response (null
 * for a request made without a bid).
 */
public final class EmptyState implements AdLoadable {
    private final String placeId;
    private final String requestId;
    private final String bidResponse;

    public EmptyState(String placeId, String requestId, String bidResponse) {
        this.placeId = placeId;
        this.requestId = requestId;
        this.bidResponse = bidResponse;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBidResponse() {
        return bidResponse;
    }
}
