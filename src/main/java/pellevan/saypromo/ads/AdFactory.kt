package pellevan.saypromo.ads

/**
 * One ad request: where it is placed, its ids (the same generated id twice) and its bid response.
 */
internal class AdRequest(
    val placeId: String,
    val requestId: String,
    @Suppress("UNUSED_PARAMETER") streamId: String,
    val bidResponse: String?,
)

/**
 * Builds the controller of one ad from the SDK's shared parts.
 */
internal object AdFactory {
    fun create(
        request: AdRequest,
        networkProvider: AdProvider,
        timeProvider: AdProvider,
        configProvider: AdProvider,
        storageProvider: AdProvider,
        eventProvider: AdProvider,
        logProvider: AdProvider,
        sessionProvider: AdProvider,
        cacheProvider: AdProvider,
    ): AdApi = AdController(
        EmptyState(request.placeId, request.requestId, request.bidResponse),
        adLoaderStepsProvider = networkProvider,
        adScreenDataManagerProvider = sessionProvider,
        coroutineContextsProvider = configProvider,
        currentDurationProvider = timeProvider,
        dateTimeFormatterProvider = logProvider,
        eventsManagerProvider = eventProvider,
        filesLoaderProvider = storageProvider,
        filesManagerProvider = cacheProvider,
    )
}

/**
 * The public face of one ad; show() opens the ad screen once the controller accepts it.
 */
internal class SayPromoAdImpl(private val ad: AdApi) : pellevan.saypromo.SayPromoAd {
    override fun load(callback: pellevan.saypromo.SayPromoAdLoadCallback) = ad.load(callback)

    override fun show(activity: android.app.Activity, callback: pellevan.saypromo.SayPromoAdShowCallback) =
        ad.show({ activity.startActivity(android.content.Intent(activity, HostActivity::class.java)) }, callback)

    override fun destroy() = ad.dispose()
}
