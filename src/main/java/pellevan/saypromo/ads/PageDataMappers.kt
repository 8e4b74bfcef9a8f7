package pellevan.saypromo.ads

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Maps the parsed answer into the AdConfig of one request; requestId names its cached files.
 * Anything unparsable in it fails with SayPromoThrowable.Parse.
 */
interface AdLoaderStepMapper {
    suspend fun map(pageRequest: PageRequest, body: String): AdConfig
}

private fun header(value: String): AdFormat = if (value == "A") PrimaryHeader else DefaultHeader

private fun frame(value: String?): AdSource = when (value) {
    "A" -> CloseTopEnd()
    "B" -> CloseTopStart()
    "D" -> CloseBottomEnd()
    "E" -> CloseBottomStart()
    else -> CloseDefault()
}

private fun TimeRule.toTimeValue(): TimeValue = when (kind) {
    "countdown" -> ElapsedTime(ms, 0)
    "delay" -> RemainingTime(ms, 0)
    else -> ZeroTime()
}

private fun ButtonData.toEndpoint(): Endpoint =
    if (url == null) UrlEndpoint(name, icon.toHttpUrl())
    else StorePanelEndpoint(name, icon.toHttpUrl(), url.toHttpUrl(), rating ?: "")

/** The video and playable screens, with the files they are cached in. */
class CreativeDataMapper internal constructor(cacheStore: Dependency<CacheStore>) {
    private val cacheStore: CacheStore by cacheStore

    suspend fun map(creative: CreativeData, requestId: String): EventLogger {
        val video = creative.video?.let {
            AdRequestParams(
                it.skippable, it.time?.toTimeValue(), header(it.header), it.tapDelay,
                cacheStore.getVideoFile(requestId), it.url.toHttpUrl(), frame(it.frame), it.size,
                if (it.tap == "store") FilePayload() else UrlPayload(), AdObserver(it.height, it.width),
                it.button?.toEndpoint(), 0,
            )
        }
        val playable = creative.playable?.let {
            AdLoadParams(
                it.time?.toTimeValue(), header(it.header), cacheStore.getPlayableFile(requestId),
                it.url.toHttpUrl(), frame(it.frame), it.size, it.button?.toEndpoint(),
            )
        }
        return when {
            video != null && playable != null -> AdRequestPair(video, playable)
            video != null -> AdRequestHolder(video)
            playable != null -> AdLoadParamsHolder(playable)
            else -> throw IllegalArgumentException("No video and no playable")
        }
    }
}

/** The store page, cached as the request's store file. */
class ExternalPageDataMapper internal constructor(cacheStore: Dependency<CacheStore>) {
    private val cacheStore: CacheStore by cacheStore

    suspend fun map(requestId: String, page: FileData?): CachedFile? =
        page?.let { CachedFile(cacheStore.getStoreFile(requestId), it.url.toHttpUrl(), it.size) }
}

/** What a tap opens: the catalogue for a store id, a deep link with its fallback url, or the url. */
class LinkMapper internal constructor() {
    fun map(isDeepLink: Boolean, linkUrl: String, storeId: String?, deepLink: String?): Payload = when {
        storeId != null -> HtmlPayload(storeId)
        isDeepLink && deepLink != null -> PairPayload(linkUrl, deepLink)
        else -> TextPayload(linkUrl)
    }
}

/** The end card, if the answer has one. */
class SplashDataMapper internal constructor() {
    fun map(splash: SplashData?): AdDescriptor? = splash?.let {
        AdDescriptor(it.time?.toTimeValue(), header(it.header), it.title, null, it.imageUrl.toHttpUrl())
    }
}
