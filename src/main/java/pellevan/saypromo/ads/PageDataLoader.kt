package pellevan.saypromo.ads

import kotlin.coroutines.cancellation.CancellationException
import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saypromo.SayPromoThrowable

public class PageDataLoader internal constructor(
    private val creativeDataMapperProvider: Provider<CreativeDataMapper>,
    private val externalPageDataMapperProvider: Provider<ExternalPageDataMapper>,
    private val linkMapperProvider: Provider<LinkMapper>,
    private val splashDataMapperProvider: Provider<SplashDataMapper>
) : AdLoaderStepMapper {
    // body is the request id: the base name of the ad's cached files.
    override suspend fun map(pageRequest: PageRequest, body: String
    ): AdConfig = try {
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

        // AdConfig's order: load (hit on load success), show (error/cancel, with extra), click,
        // reward (kept, never hit), events, close (hit on hide), cached store page, impression
        // (hit on display), tap payload, end card.
        AdConfig(
            creative,
            startUrl,
            errorUrl,
            clickUrl,
            iconUrl,
            eventsUrl,
            rewardUrl,
            markup,
            impressionUrl,
            link,
            splashData,
        )
    } catch (e: SayPromoThrowable) {
        throw e
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw SayPromoThrowable.Parse(e.errorMessage())
    }
}
