/*
 * Works out how long ago a time point was. It reads the current duration from a provider on each
 * call and subtracts the point from it, and the result is never negative.
 */
package pellevan.saypromo.ads;

import kotlin.reflect.KProperty;

import pellevan.shared.platform.CurrentDuration;

public final class ElapsedCalculator implements ElapsedSource {
    private final AdProvider currentDurationProvider;

    final static KProperty[] $$delegatedProperties = new KProperty[]{
        KPropertyFactory.createKProperty(ElapsedCalculator.class, "currentDuration", "getCurrentDuration()Lsaygames/shared/platform/CurrentDuration;", 0)};

    /**
     * Returns the time passed since the given point, or zero if that point is not in the past.
     */
    public final long elapsedSince(long timePoint) {
        // The provider is queried on each call, so the newest value it offers is used.
        final CurrentDuration currentDuration = (CurrentDuration) currentDurationProvider.get();
        long timeElapsed = currentDuration.getValue();
        // Example: current 5000 and point 3000 give 2000; a point of 5000 or 6000 gives 0.
        if (timeElapsed > timePoint) {
            return timeElapsed - timePoint;
        } else {
            return 0L;
        }
    }

    ElapsedCalculator(final AdProvider currentDurationProvider) {
        this.currentDurationProvider = currentDurationProvider;
    }
}
