/*
 * Implements SayPromo by holding an AdProvider handle for each service and resolving each one with
 * get() plus a cast when it is used. Construction launches two background jobs on the IO
 * dispatcher, one built by DelayedTaskLambda and one by AdvertisingIdLoadLambda. Each createAd
 * call validates its input, generates an id with generate(20), wraps everything in an AdRequest
 * and passes it with the providers to AdFactory, returning the result wrapped in SayPromoAdImpl.
 * Token generation is handed to the TokenGenerator behind tokenLoader.
 */
package pellevan.saypromo.ads

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import pellevan.saypromo.SayPromo
import pellevan.saypromo.SayPromoAd
import pellevan.saypromo.SayPromoTokenCallback
import pellevan.shared.common.IdGenerator
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.trimOrNullIfBlank

class SayPromoImpl(
    advertisingIdManager: AdProvider,
    configProvider: AdProvider,
    coroutineScope: AdProvider,
    cacheProvider: AdProvider,
    idGenerator: AdProvider,
    tokenLoader: AdProvider,
    networkProvider: AdProvider,
    timeProvider: AdProvider,
    storageProvider: AdProvider,
    eventProvider: AdProvider,
    logProvider: AdProvider,
    sessionProvider: AdProvider,
) : SayPromo {
    internal val advertisingIdManager: AdProvider
    private val coroutineContexts: AdProvider
    private val coroutineScope: AdProvider
    /**
     * Same provider object as cacheProvider, since both are assigned from the cacheProvider
     * argument.
     */
    internal val filesManager: AdProvider
    private val idGenerator: AdProvider
    private val tokenLoader: AdProvider
    internal val networkProvider: AdProvider
    internal val timeProvider: AdProvider
    internal val configProvider: AdProvider
    internal val cacheProvider: AdProvider
    internal val storageProvider: AdProvider
    internal val logProvider: AdProvider
    internal val eventProvider: AdProvider
    internal val sessionProvider: AdProvider

    init {
        this.coroutineScope = coroutineScope
        this.coroutineContexts = configProvider
        this.advertisingIdManager = advertisingIdManager
        this.filesManager = cacheProvider
        this.idGenerator = idGenerator
        this.tokenLoader = tokenLoader
        this.networkProvider = networkProvider
        this.timeProvider = timeProvider
        this.configProvider = configProvider
        this.cacheProvider = cacheProvider
        this.storageProvider = storageProvider
        this.logProvider = logProvider
        this.eventProvider = eventProvider
        this.sessionProvider = sessionProvider

        (coroutineScope.get() as CoroutineScope).launch((coroutineContexts.get() as DispatcherContexts).getIo() + ignoreErrorCoroutineContext, block = DelayedTaskLambda(this))
        (coroutineScope.get() as CoroutineScope).launch((coroutineContexts.get() as DispatcherContexts).getIo() + ignoreErrorCoroutineContext, block = AdvertisingIdLoadLambda(this))
    }

    override fun createAd(placeId: String): SayPromoAd {
        // A null result from trimOrNullIfBlank throws IllegalArgumentException before any id is
        // generated.
        val trimmedPlaceId = placeId.trimOrNullIfBlank() ?: throw IllegalArgumentException("placeId is null or blank")

        val trimmedId = (idGenerator.get() as IdGenerator).generate(20)
        // One generated id fills both id slots, and the last argument is null, unlike the
        // bidResponse overload.
        val adRequest = AdRequest(trimmedPlaceId, trimmedId, trimmedId, null)
        val ad = AdFactory.create(
            adRequest,
            networkProvider,
            timeProvider,
            configProvider,
            storageProvider,
            eventProvider,
            logProvider,
            sessionProvider,
            cacheProvider,
        )
        return SayPromoAdImpl(ad)
    }

    override fun createAd(placeId: String, bidResponse: String): SayPromoAd {
        val trimmedPlaceId = placeId.trimOrNullIfBlank() ?: throw IllegalArgumentException("placeId is null or blank")
        // placeId is checked first, so when both values are blank the message names placeId.
        val trimmedBidResponse = bidResponse.trimOrNullIfBlank() ?: throw IllegalArgumentException("bidResponse is null or blank")

        val trimmedId = (idGenerator.get() as IdGenerator).generate(20)
        val adRequest = AdRequest(trimmedPlaceId, trimmedId, trimmedId, trimmedBidResponse)
        val ad = AdFactory.create(
            adRequest,
            networkProvider,
            timeProvider,
            configProvider,
            storageProvider,
            eventProvider,
            logProvider,
            sessionProvider,
            cacheProvider,
        )
        return SayPromoAdImpl(ad)
    }

    override fun generateToken(callback: SayPromoTokenCallback) {
        // The as cast throws ClassCastException if the provider's value is not a TokenGenerator.
        // The callback is passed through unchanged.
        val generator = tokenLoader.get() as TokenGenerator

        generator.generateToken(callback)
    }
}
