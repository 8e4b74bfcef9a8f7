/*
 * Carries an AdRequestParams and an AdLoadParams together as one EventLogger value; the
 * constructor does not check that the two share a file, URL or endpoint.
 */
package pellevan.saypromo.ads;

public final class AdRequestPair implements EventLogger {
    private final AdRequestParams request;
    private final AdLoadParams params;

    public AdRequestPair(
            AdRequestParams request,
            AdLoadParams params
    ) {
        this.request = request;
        this.params = params;
    }

    public final AdRequestParams getRequest() {
        return request;
    }

    public final AdLoadParams getParams() {
        return params;
    }
}
