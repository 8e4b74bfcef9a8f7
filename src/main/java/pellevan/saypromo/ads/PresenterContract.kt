package pellevan.saypromo.ads

import pellevan.saypromo.SayPromoThrowable

/**
 * What the ad screen tells its presenter: lifecycle, taps and player/page outcomes.
 */
internal interface PresenterContract {
    fun pause()
    fun resume()
    fun destroy()
    fun onVideoTap(x: Float, y: Float)
    fun onVideoError(error: SayPromoThrowable.Video)
    fun onVideoComplete()
    fun onProgress(elapsed: Int, duration: Int)
    fun onGetButtonTap()
    fun onStorePanelTap()
    fun onWebError(error: SayPromoThrowable.Web)
    fun handleClose()
    fun onEndCardTap()
    fun trackGatedEvent(event: String, value: String?)
    fun onPlayableTap(x: Float, y: Float)
    fun onPrivacyTap()
}

/**
 * The screen the presenter shows: the video, the playable or the final end card.
 */
internal sealed class PresenterState

internal class VideoState(val progress: AdRequestParams) : PresenterState()

internal class PlayableState(val progress: AdLoadParams) : PresenterState()

/** The end card's time rule and the button it shows once the rule is met. */
internal class FinalCardState(val progress: TimeValue?, val endpoint: Endpoint?) : PresenterState()
