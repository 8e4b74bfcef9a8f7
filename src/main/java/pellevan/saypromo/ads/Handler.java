package pellevan.saypromo.ads;

/**
 * A handler kind; implementations are told apart by their class.
 */
public interface Handler {
}
