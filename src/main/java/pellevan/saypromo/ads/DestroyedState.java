package pellevan.saypromo.ads;

/**
 * The terminal state; only the request info is kept, for reporting.
 */
public final class DestroyedState implements AdLoadable {
    private final AdRequestInfo info;

    public DestroyedState(AdRequestInfo info) {
        this.info = info;
    }

    public AdRequestInfo getInfo() {
        return info;
    }
}
