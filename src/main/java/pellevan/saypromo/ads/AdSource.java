/*
 * Sealed: only the five Close types listed may implement it.
 */
package pellevan.saypromo.ads;

public sealed interface AdSource permits CloseTopEnd, CloseTopStart, CloseDefault, CloseBottomEnd, CloseBottomStart {
}
