package pellevan.saypromo.ads

import okhttp3.HttpUrl.Companion.toHttpUrl

public class PageDataLoader internal constructor(
    private val creativeDataMapperProvider: Provider<CreativeDataMapper>,
    private val externalPageDataMapperProvider: Provider<ExternalPageDataMapper>,
    private val linkMapperProvider: Provider<LinkMapper>,
    private val splashDataMapperProvider: Provider<SplashDataMapper>
) : PageDataSource {
    override suspend fun load(pageRequest: PageRequest, body: String
    ): PageData {
        val creative = creativeDataMapperProvider().map(pageRequest.creative, body)

        // toHttpUrl throws on a malformed URL, so one bad required URL fails the whole load.
        val startUrl = pageRequest.startUrl.toHttpUrl()
        val clickUrl = pageRequest.clickUrl.toHttpUrl()
        val impressionUrl = pageRequest.impressionUrl.toHttpUrl()
        val rewardUrl = pageRequest.rewardUrl.toHttpUrl()
        val errorUrl = pageRequest.errorUrl.toHttpUrl()
        val eventsUrl = pageRequest.eventsUrl.toHttpUrl()
        val markup = externalPageDataMapperProvider().map(body, pageRequest.externalPage)
        // The icon is optional, so a missing URL stays null instead of failing.
        val iconUrl = pageRequest.iconUrl?.toHttpUrl()
        val link = linkMapperProvider().map(pageRequest.isDeepLink, pageRequest.linkUrl, pageRequest.storeId, pageRequest.deepLink)
        val splashData = splashDataMapperProvider().map(pageRequest.splash)

        return PageData(
            creative = creative,
            startUrl = startUrl,
            clickUrl = clickUrl,
            impressionUrl = impressionUrl,
            rewardUrl = rewardUrl,
            errorUrl = errorUrl,
            eventsUrl = eventsUrl,
            markup = markup,
            iconUrl = iconUrl,
            desiredLink = link,
            splashData = splashData,
        )
    }
}
