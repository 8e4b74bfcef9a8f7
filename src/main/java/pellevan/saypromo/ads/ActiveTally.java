package pellevan.saypromo.ads;

/**
 * Singleton tally state.
 */
public final class ActiveTally implements Tally
{
    /**
     * Shared single instance; the private constructor prevents creating any other.
     */
    public static final ActiveTally instance = new ActiveTally();

    private ActiveTally()
    {
        // Intentionally empty
    }
}
