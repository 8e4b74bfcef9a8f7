package pellevan.saypromo.ads;

public abstract class ResultPairFactory {
    /**
     * Order matters: full goes first and popup second, as ResourceLoader receives them.
     */
    public static final ResourceLoader createResultPair(AdProvider full, AdProvider popup) {
        return new ResourceLoader(full, popup);
    }
}
