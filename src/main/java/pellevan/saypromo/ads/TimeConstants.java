package pellevan.saypromo.ads;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeConstants
{
    public static final int initialCount = 0;
    /**
     * One second as a packed Kotlin Duration long, not a millisecond count.
     */
    private static final long oneSecond = DurationKt.toDuration(1, DurationUnit.SECONDS);

    public static final long getOneSecond()
    {
        return oneSecond;
    }
}
