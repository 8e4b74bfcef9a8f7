package pellevan.saypromo.ads;

/**
 * Declares no members; it differs from other AdSource types only by its class.
 */
public final class SourceA implements AdSource {
}
