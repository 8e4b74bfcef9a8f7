package pellevan.saypromo.ads;

/**
 * Marker interface for time values.
 */
public interface TimeValue
{

}
