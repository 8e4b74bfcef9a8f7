package pellevan.saypromo.ads;

/**
 * A memberless AdSource; only its class distinguishes it from other sources.
 */
public final class SourceB implements AdSource {
}
