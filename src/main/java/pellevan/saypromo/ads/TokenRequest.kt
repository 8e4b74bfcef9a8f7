package pellevan.saypromo.ads

import com.google.gson.annotations.SerializedName

/**
 * What a bidding token tells the ad server about this device and app.
 */
internal class TokenRequest(
    @SerializedName("api_version") val apiVersion: Int,
    @SerializedName("sdk_version") val sdkVersion: Int,
    @SerializedName("screen_height") val screenHeight: Int,
    @SerializedName("screen_width") val screenWidth: Int,
    @SerializedName("bundle_id") val bundleId: String,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("idfa") val idfa: String,
    @SerializedName("device_uuid") val deviceUuid: String,
    @SerializedName("locale") val locale: String,
    @SerializedName("os") val os: String,
    @SerializedName("game_playtime") val gamePlaytime: String,
)

internal interface TokenProvider {
    fun generateToken(callback: pellevan.saypromo.SayPromoTokenCallback)
}

/**
 * The ad API's version, sent as "version" and in tokens.
 */
internal class ApiVersion {
    val level: Int = 19
}

/**
 * The SDK's version code, sent as "sdk_version" and in tokens.
 */
internal class SdkVersion {
    val value: Int = 2023060900
}
