/*
 * Stateless AdType singleton; INSTANCE is the only instance, since the constructor is private.
 */
package pellevan.saypromo.ads;

public final class RewardedAdType implements AdType {

    public static final RewardedAdType INSTANCE = new RewardedAdType();

    private RewardedAdType() {
    }
}
