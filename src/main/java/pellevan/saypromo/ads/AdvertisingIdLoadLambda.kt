package pellevan.saypromo.ads

import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is unused. The task reads or loads the advertising id.
 */
internal class AdvertisingIdLoadLambda(private val sayPromo: SayPromoImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sayPromo.advertisingIdManager.getOrLoad()
    }
}
