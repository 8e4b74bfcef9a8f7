package pellevan.saypromo.ads;

/**
 * Singleton placeholder state.
 */
public final class EmptyPlaceholder implements Placeholder
{
    /**
     * Shared single instance; the private constructor prevents creating any other.
     */
    public static final EmptyPlaceholder instance = new EmptyPlaceholder();

    private EmptyPlaceholder()
    {
        // Intentionally empty
    }
}
