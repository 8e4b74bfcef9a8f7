/*
 * Immutable SizeSpec that carries a height and a width and compares by value on both fields.
 */
package pellevan.saypromo.ads;

/**
 * Size specification with explicit dimensions.
 */
public final class VideoSize implements SizeSpec
{
    private final int height;
    private final int width;

    /**
     * Height comes first, then width; swapping them gives a different, unequal size.
     */
    public VideoSize(final int height, final int width)
    {
        this.height = height;
        this.width = width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getWidth()
    {
        return width;
    }

    @Override
    public final boolean equals(final Object other)
    {
        if (this == other) return true;
        if (!(other instanceof VideoSize)) return false;

        final VideoSize that = (VideoSize) other;
        if (this.height != that.height) return false;
        return this.width == that.width;
    }

    @Override
    public final int hashCode()
    {
        // Example: height 2 and width 3 hash to 31*2+3 = 65, and equal sizes always hash alike.
        return 31 * Integer.hashCode(height) + Integer.hashCode(width);
    }

    @Override
    public final String toString()
    {
        return "Video(height=" + height + ", width=" + width + ")";
    }
}
