package pellevan.saypromo.ads;

/**
 * A frame kind, known only by its class.
 */
public final class SourceD implements AdSource {
}
