package pellevan.saypromo.ads;

/**
 * Stateless handler implementation.
 */
public final class NoopHandler implements Handler {
}
