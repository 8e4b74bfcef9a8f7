/*
 * Empty interface with no methods; it serves only as a type.
 */
package pellevan.saypromo.ads;

public interface EventsEngine {

}
