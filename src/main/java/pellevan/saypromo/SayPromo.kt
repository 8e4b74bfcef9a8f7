/*
 * Declares the SDK's public surface. getInstance returns the SayPromo held in ComponentsProvider's
 * components for the context; createAd gives one SayPromoAd per placement, with or without a bid
 * response, and generateToken delivers its token or an error text through a callback. An ad is
 * loaded, then shown on an activity, then destroyed, each call answering at once and reporting
 * later through its callback. Version.getName returns a fixed string.
 */
package pellevan.saypromo

import android.content.Context
import pellevan.saypromo.ads.ComponentsProvider

/**
 * The SDK's entry point: one instance per process.
 */
interface SayPromo {
    fun createAd(placeId: String): SayPromoAd

    fun createAd(placeId: String, bidResponse: String): SayPromoAd

    fun generateToken(callback: SayPromoTokenCallback)

    object Version {
        @JvmStatic
        fun getName(): String = "23.6.9"
    }

    companion object {
        fun getInstance(context: Context): SayPromo = ComponentsProvider.getComponents(context).sayPromo
    }
}

interface SayPromoAd {
    fun load(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult

    /**
     * Returns a SayPromoAdShowResult at once; displayed, click, hidden or error then arrive on the
     * callback.
     */
    fun show(activity: android.app.Activity, callback: SayPromoAdShowCallback): SayPromoAdShowResult

    fun destroy()
}

interface SayPromoAdLoadCallback {
    fun onSuccess()

    fun onError(error: SayPromoAdLoadError)
}

interface SayPromoAdShowCallback {
    fun onDisplayed()

    fun onHidden()

    fun onClick()

    fun onError(error: SayPromoAdShowError)
}

interface SayPromoTokenCallback {
    fun onSuccess(value: String)

    fun onError(error: String)
}
