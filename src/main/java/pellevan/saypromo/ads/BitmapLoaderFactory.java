package pellevan.saypromo.ads;

public abstract class BitmapLoaderFactory {
    /**
     * Returns a new BitmapLoader around the given network client provider.
     */
    public static final BitmapLoader createBitmapLoader(final AdProvider networkClientProvider) {
        return new BitmapLoader(networkClientProvider);
    }
}
