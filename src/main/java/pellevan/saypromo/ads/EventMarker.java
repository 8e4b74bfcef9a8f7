/*
 * Declares an empty marker interface with no methods to implement.
 */
package pellevan.saypromo.ads;

public interface EventMarker {

}
