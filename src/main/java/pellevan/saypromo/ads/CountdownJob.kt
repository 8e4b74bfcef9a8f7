/*
 * Coroutine block that counts a duration down in whole seconds, pushing a Counter footer each
 * second, then applies an active or idle tally with an optional button built from the endpoint.
 */
package pellevan.saypromo.ads

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CountdownJob(
    private val duration: Duration,
    private val channel: PromoPresenter,
    private val visible: Boolean,
    private val extra: Endpoint?,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val wholeSeconds = duration.inWholeSeconds.toInt()
        // For 2.5 s, wholeSeconds is 2 and the remainder is 0.5 s.
        val remainder = duration - wholeSeconds.seconds

        // Wait out the fractional part first so the remaining ticks fall on whole seconds.
        if (remainder.isPositive()) {
            delay(remainder)
        }

        var i = TimeConstants.initialCount
        while (i < wholeSeconds) {
            // The footer shows wholeSeconds minus i, so the last tick shows 1.
            channel.applyState(
                footer = Counter(wholeSeconds - i),
                button = null,
            )
            delay(TimeConstants.getOneSecond())
            i++
        }

        val finalTally = if (visible) ActiveTally.instance else IdleTally.instance

        channel.applyState(
            footer = finalTally,
            button = extra?.let { ep -> channel.buildButtonConfig(ep) },
        )
    }
}
