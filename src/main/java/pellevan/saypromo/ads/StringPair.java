/*
 * Immutable holder of two strings, stored as given with no null checks and read back through
 * getters.
 */
package pellevan.saypromo.ads;

public final class StringPair implements StringPairSource {
    private final String first;
    private final String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }
}
