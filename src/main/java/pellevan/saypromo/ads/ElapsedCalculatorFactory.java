/*
 * Static factory that passes the provider unchanged to the package-private ElapsedCalculator
 * constructor.
 */
package pellevan.saypromo.ads;

public abstract class ElapsedCalculatorFactory {
    public static final ElapsedCalculator createElapsedCalculator(final AdProvider currentDurationProvider) {
        return new ElapsedCalculator(currentDurationProvider);
    }
}
