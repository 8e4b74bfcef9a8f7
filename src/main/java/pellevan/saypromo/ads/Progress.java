/*
 * Value pair of a total time and a current time, compared by both fields. equals and hashCode
 * agree, so two instances with the same numbers are interchangeable in sets, maps and equality
 * checks. No check keeps currentTime within allTime, and negative values are stored as given.
 */
package pellevan.saypromo.ads;

public final class Progress {

    private final int allTime;
    private final int currentTime;

    public Progress(
            int allTime,
            int currentTime
    ) {
        this.allTime = allTime;
        this.currentTime = currentTime;
    }

    public final int getAllTime() {
        return allTime;
    }

    public final int getCurrentTime() {
        return currentTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress)other;
        if (allTime != progress.allTime) {
            return false;
        }
        return currentTime == progress.currentTime;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(allTime);
        // Example: allTime 10 and currentTime 3 hash to 10 * 31 + 3 = 313.
        return result * 31 + Integer.hashCode(currentTime);
    }

    @Override
    public final String toString() {
        return "Progress(allTime=" + allTime + ", currentTime=" + currentTime + ")";
    }
}
