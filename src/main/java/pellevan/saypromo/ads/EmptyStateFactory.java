package pellevan.saypromo.ads;

public abstract class EmptyStateFactory {
    /**
     * Returns a new Base64Encoder on every call.
     */
    public static final Base64Encoder createEmptyState() {
        return new Base64Encoder();
    }
}
