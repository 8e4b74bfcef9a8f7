/*
 * Loads an ad config in three steps: it makes sure the advertising ID is loaded, fetches the raw
 * response text, then parses it and maps it to an AdConfig. Each collaborator is taken from its
 * AdProvider and cast on every access, so this class keeps no instances of its own. Parsing sets
 * the busy flag from the payload's debug value before mapping. A blank response ends as a NoFill
 * error.
 */
package pellevan.saypromo.ads

import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.util.trimOrNullIfBlank

internal class AdLoader(
    private val adLoaderStepJsonProvider: AdProvider,
    private val adLoaderStepMapperProvider: AdProvider,
    private val advertisingIdManagerProvider: AdProvider,
    private val debugFlagProvider: AdProvider,
    private val jsonManagerProvider: AdProvider,
) : AdLoaderContract {
    private val advertisingIdManager get() = advertisingIdManagerProvider.get() as AdvertisingIdManager
    private val jsonManager get() = jsonManagerProvider.get() as JsonSerializer

    override suspend fun loadAd(request: AdRequestInfo, id: String): AdConfig {
        // Awaited before the raw load starts, and its return value is ignored.
        advertisingIdManager.getOrLoad()

        val rawString = loadRaw(request, id)
        return parse(rawString, request)
    }

    private suspend fun parse(rawString: String, requestInfo: AdRequestInfo): AdConfig {
        val rawSerializable = jsonManager.parse(rawString)

        debugFlag.setBusy(rawSerializable.debug)

        return adLoaderStepMapper.map(rawSerializable, requestInfo.requestId)
    }

    private val adLoaderStepJson get() = adLoaderStepJsonProvider.get() as AdLoaderStepJson
    private val adLoaderStepMapper get() = adLoaderStepMapperProvider.get() as AdLoaderStepMapper
    private val debugFlag get() = debugFlagProvider.get() as BusyFlag

    private suspend fun loadRaw(requestInfo: AdRequestInfo, streamId: String): String {
        val raw = adLoaderStepJson.load(requestInfo, streamId)
        // A null from trimOrNullIfBlank becomes NoFill, so an empty body never reaches the JSON
        // parser.
        return raw.trimOrNullIfBlank() ?: throw SayPromoThrowable.NoFill("Data does not filled")
    }
}
