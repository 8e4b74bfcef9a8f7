package pellevan.saypromo.ads;

/**
 * Marker interface for endpoints.
 */
public sealed interface Endpoint permits UrlEndpoint, StorePanelEndpoint {

}
