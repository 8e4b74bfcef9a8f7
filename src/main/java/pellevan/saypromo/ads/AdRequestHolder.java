/*
 * Wraps one AdRequestParams as an EventLogger, storing it as given, null included.
 */
package pellevan.saypromo.ads;

public final class AdRequestHolder implements EventLogger {

    private final AdRequestParams request;

    public AdRequestHolder(AdRequestParams request) {
        this.request = request;
    }

    public final AdRequestParams getRequest() {
        return request;
    }
}
