package pellevan.saypromo.ads;

public abstract class ProviderWrapperFactory {
    /**
     * Returns a new JsonSerializer around the given provider on each call.
     */
    public static final JsonSerializer createProviderWrapper(final AdProvider jsonState) {
        return new JsonSerializer(jsonState);
    }
}
