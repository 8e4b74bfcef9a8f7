/*
 * Measures running time against a CurrentDuration clock. accumulated holds the time from finished
 * running spans, and lastStart marks where the current span began. While the watch is running,
 * elapsed is accumulated plus now minus lastStart. Every method locks the instance.
 */
package pellevan.saypromo.ads;

import pellevan.shared.platform.CurrentDuration;

/**
 * Measures elapsed time in milliseconds on a clock, with pause and resume.
 */
public final class Stopwatch {
    private final CurrentDuration clock;
    private long accumulated;
    private long lastStart;
    private boolean paused;

    /**
     * When passive is true the watch starts paused and reads zero until resume.
     */
    public Stopwatch(final CurrentDuration clock, final boolean passive) {
        this.clock = clock;
        paused = passive;
        accumulated = 0L;
        lastStart = clock.getValue();
    }

    public Stopwatch(final CurrentDuration clock) {
        this(clock, false);
    }

    public final synchronized void reset() {
        accumulated = 0L;
        lastStart = clock.getValue();
    }

    public final synchronized long getElapsed() {
        if (paused) {
            return accumulated;
        } else {
            final long now = clock.getValue();
            // Example: accumulated 300, lastStart 1000 and now 1250 give 550.
            return accumulated + now - lastStart;
        }
    }

    public final synchronized void pause() {
        if (!paused) {
            paused = true;
            final long now = clock.getValue();
            accumulated = accumulated + now - lastStart;
        }
    }

    public final synchronized void resume() {
        if (paused) {
            paused = false;
            lastStart = clock.getValue();
        }
    }
}
