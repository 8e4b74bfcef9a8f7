package pellevan.saypromo.ads;

/**
 * The close control in the top start corner.
 */
public final class CloseTopStart implements AdSource {
}
