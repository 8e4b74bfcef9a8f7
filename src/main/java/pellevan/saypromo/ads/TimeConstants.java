/*
 * Static holder for an initial count of zero and for one second given as 1000 milliseconds.
 */
package pellevan.saypromo.ads;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants
{
    public static final int initialCount = 0;
    /**
     * One second in milliseconds.
     */
    private static final long oneSecond = TimeUnit.SECONDS.toMillis(1);

    public static final long getOneSecond()
    {
        return oneSecond;
    }
}
