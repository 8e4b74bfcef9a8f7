package pellevan.saypromo.ads;

/**
 * Marker interface for tally states.
 */
public interface Tally
{

}
