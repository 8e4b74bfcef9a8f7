package pellevan.saypromo.ads;

/**
 * What a tap on the ad opens.
 */
public interface Payload {
}
