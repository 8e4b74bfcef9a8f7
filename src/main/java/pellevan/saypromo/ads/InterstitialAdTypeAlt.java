/*
 * Stateless AdType singleton; the private constructor makes INSTANCE its only instance.
 */
package pellevan.saypromo.ads;

public final class InterstitialAdTypeAlt implements AdType {

    public static final InterstitialAdTypeAlt INSTANCE = new InterstitialAdTypeAlt();

    private InterstitialAdTypeAlt() {
    }
}
