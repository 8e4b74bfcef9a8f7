package pellevan.saypromo.ads;

/**
 * Stateless handler implementation.
 */
public final class DefaultHandler implements Handler {
}
