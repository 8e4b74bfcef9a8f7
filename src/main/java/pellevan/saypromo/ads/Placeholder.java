package pellevan.saypromo.ads;

/**
 * The header shown above the ad's content.
 */
public interface Placeholder {
}
