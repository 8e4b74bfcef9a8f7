package pellevan.saypromo.ads;

public abstract class HttpBodyReaderFactory {
    /**
     * Wraps the network client provider in a new HttpBodyReader on each call.
     */
    public static final HttpBodyReader createHttpBodyReader(final AdProvider networkClientProvider) {
        return new HttpBodyReader(networkClientProvider);
    }
}
