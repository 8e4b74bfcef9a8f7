package pellevan.saypromo.ads;

public abstract class ProviderHolderFactory {
    /**
     * Wraps the payload provider in a new HttpBodyReader on each call.
     */
    public static final HttpBodyReader createProviderHolder(final AdProvider payloadProvider) {
        return new HttpBodyReader(payloadProvider);
    }
}
