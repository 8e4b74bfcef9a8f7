package pellevan.saypromo.ads

import kotlin.time.Duration
import kotlinx.coroutines.delay

private class DelayedStateJob(
    private val duration: Duration,
    private val target: PromoPresenter,
    private val visible: Boolean,
    private val extra: Endpoint?,
) {
    /**
     * This waits once for the whole duration with no per-second updates, then applies the same
     * final state as the countdown.
     */
    suspend fun run() {
        delay(duration)
        val tally = if (visible) ActiveTally else IdleTally
        target.applyState(
            timerTally = tally,
            buttonsConfig = extra?.let { ep -> PromoPresenter.buildButtonConfigOf(target, ep) },
        )
    }
}
