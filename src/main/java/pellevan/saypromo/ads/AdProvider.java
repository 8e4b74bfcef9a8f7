package pellevan.saypromo.ads;

/**
 * A lazy source of one SDK part. Java reads it with get() or getValue(); Kotlin takes it wherever a
 * Dependency is expected and reads it by delegation.
 */
@SuppressWarnings("rawtypes")
public interface AdProvider extends Dependency {
    @Override
    Object get();

    default Object getValue() {
        return get();
    }
}
