package pellevan.saypromo.ads;

/**
 * Singleton tally state.
 */
public final class IdleTally implements Tally
{
    /**
     * Shared single instance; with no equals override, instances compare by identity.
     */
    public static final IdleTally instance = new IdleTally();

    private IdleTally()
    {
        // Intentionally empty
    }
}
