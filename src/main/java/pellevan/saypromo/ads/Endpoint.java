package pellevan.saypromo.ads;

/**
 * Marker interface for endpoints.
 */
public interface Endpoint {

}
