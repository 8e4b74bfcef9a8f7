package pellevan.saypromo.ads;

/**
 * Describes one file download.
 */
public interface RequestSpec {
}
