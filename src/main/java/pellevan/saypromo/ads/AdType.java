package pellevan.saypromo.ads;

/**
 * The kind of ad a placement serves.
 */
public interface AdType {
}
