/*
 * Marker interface with no members; AdUrlBuilder is one implementer.
 */
package pellevan.saypromo.ads;

public interface AdComponent {
}
