package pellevan.saypromo.ads;

/**
 * The close control where the screen puts it by default (the top end corner).
 */
public final class CloseDefault implements AdSource {
}
