/*
 * Coroutine block that waits the whole duration in one delay, then applies an active or idle tally
 * footer and, if an endpoint was given, a button built from it.
 */
package pellevan.saypromo.ads

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedStateJob(
    private val duration: Duration,
    private val target: PromoPresenter,
    private val visible: Boolean,
    private val extra: Endpoint?,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(duration)
        val tally = if (visible) ActiveTally.instance else IdleTally.instance
        target.applyState(
            footer = tally,
            button = extra?.let { ep -> target.buildButtonConfig(ep) },
        )
    }
}
