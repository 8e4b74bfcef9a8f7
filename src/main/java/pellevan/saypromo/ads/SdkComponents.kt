/*
 * Each part is a field wrapping its factory in single, and parts receive one another as AdProvider
 * values rather than as built objects. Lambda classes given this call back into the container when
 * they run, as EventsTrackerLambda does through createServiceProvider. The screens reach parts
 * through dispatchers, currentDuration, bitmapLoader and getSessionProvider, while sayPromo, built
 * lazily, takes the providers themselves.
 */
package pellevan.saypromo.ads

import android.content.Context
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import pellevan.saypromo.SayPromo
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.platform.CurrentDuration

/**
 * The SDK's container: builds each part once, on first use, from the project's factories and hands
 * the parts to each other as providers.
 */
internal class SdkComponents(context: Context) {
    /** The application context every part is built over. */
    val placeholder: Context = context.applicationContext

    /**
     * Every part's provider is made here; the factory is wrapped in a new lambda, so any () ->
     * Any?, such as the Lambda classes, can be passed.
     */
    private fun single(factory: () -> Any?): AdProvider = SingleProviderFactory.createSingleProvider { factory() }

    /**
     * An unchecked cast: nothing is checked here, so a wrong T only fails with ClassCastException
     * where a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> AdProvider.typed() = this as Dependency<T>

    /**
     * These lambdas receive the container while its fields are still being initialized; a field
     * declared further down is still null if read during construction.
     */
    private val dispatcherContexts = single(DispatcherLambda(this))
    private val coroutineScope = single(CoroutineScopeLambda(this))
    private val timeProvider = single(CurrentDurationLambda(this))
    private val dateTimeFormatter = single(DateTimeFormatterLambda(this))
    private val idGenerator = single(IdGeneratorProvider(this))
    private val httpClient = single(HttpClientProvider(this))
    private val appInfo = single(AppInfoLambda(this))
    private val advertisingIdManager = single(AdvertisingIdLambda(this))
    private val deviceIdManager = single { DeviceIdManager(placeholder) }
    private val deviceInfo = single { DeviceInfoFactory.createDeviceInfo(placeholder) }
    private val apiVersion = single { ApiVersion() }
    private val sdkVersion = single { SdkVersion() }
    private val base64Encoder = single { Base64EncoderFactory.createBase64Encoder() }
    /**
     * The Gson provider is nested, so only the serializer holds it.
     */
    private val jsonSerializer = single { JsonSerializerFactory.createJsonSerializer(single { Gson() }) }
    private val sessionHolder = single(SessionHolderLambda(this))
    private val cacheManager = single {
        CacheManagerFactory.createCacheManager(
            single { StorageDirectoriesFactory.createStorageDirectories(placeholder) },
            single { VersionCacheFactory.createVersionCache(placeholder) },
        )
    }
    private val networkClient = single(NetworkProvider(this))
    private val debugFlag = single { FlagFactory.createFlag() }
    private val urlBuilder = single {
        AdUrlBuilderFactory.create(advertisingIdManager, apiVersion, appInfo, timeProvider, dateTimeFormatter, deviceIdManager, deviceInfo, sdkVersion)
    }
    private val urlSender = single { SenderFactory.createUrlSender(httpClient, coroutineScope, dispatcherContexts) }
    private val eventsTracker = single(EventsTrackerLambda(this))
    /**
     * The loader's parts are nested providers: the request step over the HTTP client and URL
     * builder, then the page loader whose mappers go in positionally; both cache-backed mappers
     * share cacheManager.
     */
    private val adLoader = single {
        AdLoaderFactory.createAdLoader(
            single { AdLoaderStepJson(httpClient.typed(), urlBuilder.typed()) },
            single {
                PageDataLoaderFactory.createPageDataLoader(
                    single { CreativeDataMapper(cacheManager.typed()) },
                    single { ExternalPageDataMapper(cacheManager.typed()) },
                    single { LinkMapper() },
                    single { SplashDataMapper() },
                )
            },
            advertisingIdManager,
            debugFlag,
            jsonSerializer,
        )
    }
    /**
     * The body reader, storage reservation and stream copier go in as typed providers; the
     * reservation shares cacheManager with the mappers.
     */
    private val filesLoader = single {
        AdFilesLoader(
            single { HttpBodyReaderFactory.createHttpBodyReader(networkClient) }.typed(),
            single { StorageReservationFactory.createStorageReservation(single { StorageSpaceFactory.createStorageSpace() }, cacheManager) }.typed(),
            single { StreamCopierFactory.create() }.typed(),
        )
    }
    private val tokenGenerator = single {
        AdComponentFactory.create(
            advertisingIdManager, apiVersion, appInfo, base64Encoder, dispatcherContexts, coroutineScope,
            timeProvider, dateTimeFormatter, deviceIdManager, deviceInfo, jsonSerializer, sdkVersion,
        )
    }

    /** The parts the ad screens read. */
    val dispatchers: Dependency<DispatcherContexts> = dispatcherContexts.typed()
    /**
     * The same provider as timeProvider, cast to CurrentDuration.
     */
    val currentDuration: Dependency<CurrentDuration> = timeProvider.typed()
    /**
     * Left untyped; HostActivity casts what get returns to BitmapLoaderContract.
     */
    val bitmapLoader: AdProvider = single { BitmapLoaderFactory.createBitmapLoader(networkClient) }

    fun getSessionProvider(): Dependency<SessionHolder> = sessionHolder.typed()

    /**
     * Built on first read; by lazy synchronizes that first build by default, so concurrent first
     * reads get one instance.
     */
    val sayPromo: SayPromo by lazy {
        SayPromoImpl(
            advertisingIdManager = advertisingIdManager,
            configProvider = single(ConfigProviderLambda(this)),
            coroutineScope = coroutineScope,
            cacheProvider = cacheManager,
            idGenerator = idGenerator,
            tokenLoader = tokenGenerator,
            networkProvider = adLoader,
            timeProvider = timeProvider,
            storageProvider = filesLoader,
            eventProvider = eventsTracker,
            logProvider = dateTimeFormatter,
            sessionProvider = sessionHolder,
        )
    }

    /**
     * A new NetworkClient on each call, over the shared httpClient provider.
     */
    fun createNetwork(): NetworkClient = NetworkClient(httpClient.typed())

    /**
     * Each call builds a new events tracker with a new elapsed-calculator provider;
     * EventsTrackerLambda calls this every time it runs.
     */
    fun createServiceProvider(): Any? =
        EventsTrackerFactory.createEventsTracker(
            debugFlag, urlSender, single { ElapsedCalculatorFactory.createElapsedCalculator(timeProvider) }, urlBuilder,
        )

    /** The parts one ad screen session reads: its holder, dispatchers, clock and image loader. */
    fun createSession(): Session = SessionFactory.createSession(sessionHolder, dispatcherContexts, timeProvider, bitmapLoader)

    /** A provider of the screens' session holder. */
    fun createProvider(): AdProvider? = sessionHolder

    /**
     * Resolves the store page file of the given cached ad name for a hand-written continuation.
     */
    fun getStoreFile(fileName: String?, continuation: Continuation<Any?>): Any? =
        suspend { (cacheManager.get() as CacheStore).getStoreFile(fileName.orEmpty()) }
            .startCoroutineUninterceptedOrReturn(continuation)

    /**
     * provideConfig reads the dispatcher provider of the container passed in and returns what its
     * get returns.
     */
    companion object {
        /** SayPromoImpl's config: the coroutine contexts its start-up tasks run on. */
        fun provideConfig(owner: SdkComponents): Any? = owner.dispatcherContexts.get()
    }
}
