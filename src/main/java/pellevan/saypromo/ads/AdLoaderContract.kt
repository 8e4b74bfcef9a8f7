package pellevan.saypromo.ads

/**
 * The first load step AdController runs: the ad request for the Empty state's placement, parsed
 * and mapped into an AdConfig.
 */
internal interface AdLoaderSteps {
    suspend fun stepLoadAd(requestInfo: AdRequestInfo, state: EmptyState): AdConfig
}

/**
 * AdLoader's own call; the state's request id names the request and its files.
 */
internal interface AdLoaderContract : AdLoaderSteps {
    suspend fun loadAd(request: AdRequestInfo, id: String): AdConfig

    override suspend fun stepLoadAd(requestInfo: AdRequestInfo, state: EmptyState): AdConfig =
        loadAd(requestInfo, state.requestId)
}
