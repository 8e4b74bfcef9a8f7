/*
 * Joins AdInstance's load, show and dispose with PlayerCallbacks, adding nothing.
 */
package pellevan.saypromo.ads;

public interface AdApi extends AdInstance, PlayerCallbacks {
}
