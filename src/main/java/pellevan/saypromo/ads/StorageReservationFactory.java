/*
 * Static factory that passes two providers, in the given order, to a new StorageReservation.
 */
package pellevan.saypromo.ads;

public abstract class StorageReservationFactory {
    public static final StorageReservation createStorageReservation(
        final AdProvider first,
        final AdProvider second)
    {
        return new StorageReservation(first, second);
    }
}
