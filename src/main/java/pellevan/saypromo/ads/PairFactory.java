package pellevan.saypromo.ads;

public abstract class PairFactory {
    /**
     * Argument order matters: full goes first and popup second, as CacheManager receives them.
     */
    public static final CacheManager createPair(AdProvider full, AdProvider popup) {
        return new CacheManager(full, popup);
    }
}
