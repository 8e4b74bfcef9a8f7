package pellevan.saypromo.ads;

/**
 * Time value without a duration.
 */
public final class ZeroTime implements TimeValue
{
}
