package pellevan.saypromo.ads;

/**
 * Marker interface for string pairs.
 */
public interface StringPairSource {

}
