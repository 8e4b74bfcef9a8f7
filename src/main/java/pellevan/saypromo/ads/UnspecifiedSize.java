package pellevan.saypromo.ads;

/**
 * Size specification without explicit dimensions.
 */
public final class UnspecifiedSize implements SizeSpec
{
    /**
     * Shared single instance representing a size with no dimensions.
     */
    public static final UnspecifiedSize instance = new UnspecifiedSize();

    private UnspecifiedSize()
    {
        // Intentionally empty
    }
}
