/*
 * Produces an encoded token in the background and reports it through a callback. generateToken
 * launches on the shared scope with the IO context. There, buildRequest collects versions, screen
 * size, package name, device and advertising ids, locale and formatted play time into a
 * TokenRequest, which jsonManager serializes and base64Manager encodes. The encoded string goes to
 * onSuccess, while an error thrown in those steps is handled by the catch block, which can end in
 * onError with a fixed message. Every collaborator is read through a Dependency delegate.
 */
package pellevan.saypromo.ads

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pellevan.saypromo.SayPromoTokenCallback
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.platform.AppInfo
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.throwIfCancel
import pellevan.shared.util.trimOrNullIfBlank

internal class TokenGenerator(
    advertisingIdManager: Dependency<AdvertisingIdManager>,
    apiVersion: Dependency<ApiVersion>,
    appInfo: Dependency<AppInfo>,
    base64Manager: Dependency<Base64Encoder>,
    coroutineContexts: Dependency<DispatcherContexts>,
    coroutineScope: Dependency<CoroutineScope>,
    currentDuration: Dependency<CurrentDuration>,
    dateTimeFormatter: Dependency<DateTimeFormatter>,
    deviceIdManager: Dependency<DeviceIdManager>,
    deviceInfo: Dependency<DeviceInfo>,
    jsonManager: Dependency<JsonSerializer>,
    sdkVersion: Dependency<SdkVersion>,
) : TokenProvider {

    private val advertisingIdManager: AdvertisingIdManager by advertisingIdManager
    private val apiVersion: ApiVersion by apiVersion
    private val appInfo: AppInfo by appInfo
    private val base64Manager: Base64Encoder by base64Manager
    private val coroutineContexts: DispatcherContexts by coroutineContexts
    private val coroutineScope: CoroutineScope by coroutineScope
    private val currentDuration: CurrentDuration by currentDuration
    private val dateTimeFormatter: DateTimeFormatter by dateTimeFormatter
    private val deviceIdManager: DeviceIdManager by deviceIdManager
    private val deviceInfo: DeviceInfo by deviceInfo
    private val jsonManager: JsonSerializer by jsonManager
    private val sdkVersion: SdkVersion by sdkVersion

    override fun generateToken(callback: SayPromoTokenCallback) {
        // Returns at once, and both callbacks run on the IO context rather than on the caller's
        // thread.
        coroutineScope.launch(coroutineContexts.io + ignoreErrorCoroutineContext) {
            val token = try {
                val request = buildRequest()
                val data = jsonManager.serialize(request)
                base64Manager.encode(data)
            } catch (e: Throwable) {
                // Runs before any callback, so throwIfCancel and checkIsActive act before an error
                // is reported.
                throwIfCancel(e)
                checkIsActive()
                callback.onError("Failed to generate token")
                // Leaves the coroutine, so onSuccess is never called after onError.
                return@launch
            }
            // Checked again after the encoding work, just before the token is delivered.
            checkIsActive()
            callback.onSuccess(token)
        }
    }

    private suspend fun buildRequest(): TokenRequest {
        checkIsActive()
        // Read once, so height and width come from the same screen info value.
        val screenInfo = deviceInfo.screenInfo
        // A null device model or device id becomes an empty string. The arguments are evaluated in
        // order, so the advertising id and device id lookups run one after another.
        return TokenRequest(
            apiVersion = apiVersion.level,
            sdkVersion = sdkVersion.value,
            screenHeight = screenInfo.height,
            screenWidth = screenInfo.width,
            bundleId = appInfo.packageName,
            deviceModel = deviceInfo.deviceModel.orEmpty(),
            deviceId = deviceInfo.deviceId.orEmpty(),
            idfa = advertisingIdManager.getOrLoad(),
            deviceUuid = deviceIdManager.getValue(),
            locale = buildLocale(),
            os = deviceInfo.osName,
            gamePlaytime = dateTimeFormatter.format(currentDuration.value)
        )
    }

    // Language code, followed by "_" and the country code when a country is set.
    private fun buildLocale(): String {
        val platformLocale = Locale.getDefault()
        // For example, language en with country US gives en_US, and an empty country gives just
        // en.
        return platformLocale.country.trimOrNullIfBlank()?.let { country ->
            "${platformLocale.language}_${country}"
        } ?: platformLocale.language
    }
}
