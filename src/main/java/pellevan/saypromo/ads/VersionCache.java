package pellevan.saypromo.ads;

/**
 * Holds a cached version number.
 */
public interface VersionCache {

}
