/*
 * Stateless Placeholder exposed as one shared instance; the private constructor blocks any others.
 */
package pellevan.saypromo.ads;

/**
 * Singleton placeholder state.
 */
public final class PrimaryPlaceholder implements Placeholder
{
    public static final PrimaryPlaceholder instance = new PrimaryPlaceholder();

    private PrimaryPlaceholder()
    {
        // Intentionally empty
    }
}
