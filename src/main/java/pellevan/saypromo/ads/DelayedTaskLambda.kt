/*
 * Suspend task that casts the SayPromoImpl's files manager to CacheStore and calls clearCache; the
 * scope is unused.
 */
package pellevan.saypromo.ads

import kotlinx.coroutines.CoroutineScope

internal class DelayedTaskLambda(private val sayPromo: SayPromoImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (sayPromo.filesManager.get() as CacheStore).clearCache()
    }
}
