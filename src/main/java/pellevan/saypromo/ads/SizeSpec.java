package pellevan.saypromo.ads;

/**
 * The size the content's banner area takes.
 */
public interface SizeSpec {
}
