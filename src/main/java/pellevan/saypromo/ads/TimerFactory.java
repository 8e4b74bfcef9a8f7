package pellevan.saypromo.ads;

public abstract class TimerFactory {
    /**
     * Returns a new BitmapLoader around the given clock provider.
     */
    public static final BitmapLoader createTimer(final AdProvider clockProvider) {
        return new BitmapLoader(clockProvider);
    }
}
