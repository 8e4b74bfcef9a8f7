/*
 * Stateless Placeholder with one shared instance; the private constructor blocks any others.
 */
package pellevan.saypromo.ads;

/**
 * Singleton placeholder state.
 */
public final class DefaultPlaceholder implements Placeholder
{
    public static final DefaultPlaceholder instance = new DefaultPlaceholder();

    private DefaultPlaceholder()
    {
        // Intentionally empty
    }
}
