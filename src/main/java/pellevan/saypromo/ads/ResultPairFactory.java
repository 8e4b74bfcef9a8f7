package pellevan.saypromo.ads;

public abstract class ResultPairFactory {
    /**
     * Order matters: full goes first and popup second, as CacheManager receives them.
     */
    public static final CacheManager createResultPair(AdProvider full, AdProvider popup) {
        return new CacheManager(full, popup);
    }
}
