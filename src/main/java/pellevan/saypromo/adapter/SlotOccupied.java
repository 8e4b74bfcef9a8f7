/*
 * Stateless marker for a load refused because the slot already holds an ad.
 */
package pellevan.saypromo.adapter;

public final class SlotOccupied {
    public SlotOccupied() {
    }
}
