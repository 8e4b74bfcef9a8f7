/*
 * Wraps one AdLoadParams as an EventLogger, storing it as given, null included.
 */
package pellevan.saypromo.ads;

public final class AdLoadParamsHolder implements EventLogger {

    private final AdLoadParams params;

    public AdLoadParamsHolder(AdLoadParams params) {
        this.params = params;
    }

    public final AdLoadParams getParams() {
        return params;
    }
}
