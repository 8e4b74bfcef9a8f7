/*
 * Immutable pair of a long timestamp and a name, both stored as given and read back through
 * getters.
 */
package pellevan.saypromo.ads;

public final class TimestampedName {
    private final long timestamp;
    private final String name;

    public TimestampedName(final long timestamp, final String name) {
        this.timestamp = timestamp;
        this.name = name;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getName() {
        return name;
    }
}
