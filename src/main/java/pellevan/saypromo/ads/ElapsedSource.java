/*
 * Empty interface implemented by ElapsedCalculator; it declares no methods.
 */
package pellevan.saypromo.ads;

public interface ElapsedSource {

}
