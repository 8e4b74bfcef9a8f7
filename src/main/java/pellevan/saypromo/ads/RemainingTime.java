package pellevan.saypromo.ads;

/**
 * Time value holding a duration in milliseconds.
 */
public final class RemainingTime implements TimeValue
{
    private final long value;

    private RemainingTime(final long value)
    {
        this.value = value;
    }

    /** Public constructor; the second argument is ignored. */
    public RemainingTime(final long value, final int marker)
    {
        // The marker is discarded; with no equals override, instances compare by identity.
        this(value);
    }

    public final long getValue()
    {
        return value;
    }
}
