package pellevan.saypromo.ads;

/**
 * The close control in the bottom end corner.
 */
public final class CloseBottomEnd implements AdSource {
}
