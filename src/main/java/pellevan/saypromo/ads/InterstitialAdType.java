/*
 * Stateless AdType singleton: the private constructor leaves INSTANCE as its sole instance.
 */
package pellevan.saypromo.ads;

public final class InterstitialAdType implements AdType {

    public static final InterstitialAdType INSTANCE = new InterstitialAdType();

    private InterstitialAdType() {
    }
}
