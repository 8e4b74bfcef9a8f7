package pellevan.saypromo.ads;

/**
 * The close control in the top end corner.
 */
public final class CloseTopEnd implements AdSource {
}
