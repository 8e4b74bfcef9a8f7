package pellevan.saypromo.ads;

/**
 * The close control in the bottom start corner.
 */
public final class CloseBottomStart implements AdSource {
}
