/*
 * Empty interface that declares no methods; it only marks types.
 */
package pellevan.saypromo.ads;

public interface Tag {

}
