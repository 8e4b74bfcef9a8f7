/*
 * Immutable Tally variant that carries one int count and uses value equality, so two Counters with
 * the same count are equal.
 */
package pellevan.saypromo.ads;

/**
 * Tally state holding a count.
 */
public final class Counter implements Tally
{
    private final int count;

    public Counter(final int count)
    {
        this.count = count;
    }

    public final int getCount()
    {
        return count;
    }

    @Override
    public final boolean equals(final Object other)
    {
        if (this == other) return true;
        if (!(other instanceof Counter)) return false;

        final Counter that = (Counter) other;
        return this.count == that.count;
    }

    @Override
    public final int hashCode()
    {
        // Integer.hashCode returns the int itself, so Counter(5) hashes to 5, which matches equals
        // comparing only count.
        return Integer.hashCode(count);
    }

    @Override
    public final String toString()
    {
        return "Counter(count=" + count + ")";
    }
}
