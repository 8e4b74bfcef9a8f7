/*
 * Empty interface implemented by EventsTracker; it declares no methods of its own.
 */
package pellevan.saypromo.ads;

public interface EventsSink {

}
