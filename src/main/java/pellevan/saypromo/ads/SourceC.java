package pellevan.saypromo.ads;

/**
 * A memberless AdSource that code can recognise only by its type.
 */
public final class SourceC implements AdSource {
}
