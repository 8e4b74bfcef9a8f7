@file:JvmName("CoroutineScopeKt")

package pellevan.shared.util

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * A new scope whose jobs fail independently of each other.
 */
public fun DefaultCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * Cancels the running jobs; the scope stays usable for new ones.
 */
public fun CoroutineScope.clear() {
    coroutineContext.cancelChildren()
}

/**
 * Cancels the scope for good.
 */
public fun CoroutineScope.destroy() {
    cancel()
}

/**
 * Throws CancellationException when the calling coroutine is no longer active.
 */
public suspend fun checkIsActive() {
    currentCoroutineContext().ensureActive()
}

/**
 * Rethrows a cancellation so that catch-all blocks do not swallow it.
 */
public fun throwIfCancel(error: Throwable) {
    if (error is CancellationException) throw error
}
