/*
 * Suspend task that calls getOrLoad on the SayPromoImpl's advertising id manager after casting it;
 * the scope argument is unused.
 */
package pellevan.saypromo.ads

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.manager.AdvertisingIdManager

internal class AdvertisingIdLoadLambda(private val sayPromo: SayPromoImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (sayPromo.advertisingIdManager.get() as AdvertisingIdManager).getOrLoad()
    }
}
