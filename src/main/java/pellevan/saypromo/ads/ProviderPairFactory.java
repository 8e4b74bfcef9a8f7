package pellevan.saypromo.ads;

public abstract class ProviderPairFactory {
    /**
     * The first and second providers keep their order in the StorageReservation.
     */
    public static final StorageReservation createProviderPair(
        final AdProvider first,
        final AdProvider second)
    {
        return new StorageReservation(first, second);
    }
}
