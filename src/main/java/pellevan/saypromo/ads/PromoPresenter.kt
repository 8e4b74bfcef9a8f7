/*
 * Runs a full-screen ad as a chain of screens: a video, then an optional playable, then an
 * optional final end card. The init block picks the first screen from the session's event logger
 * variant and passes the host the files for its back handlers. showVideo, showPlayable and
 * handleClose switch state, restart the stopwatches and draw the UI through applyState, which
 * caches every UI slot so later partial updates keep the rest. scheduleTransition decides when the
 * footer tally and action button appear, launching a countdown or delayed job in a scope that
 * pause clears and resume rebuilds. Taps pass stopwatch cooldowns, then open the cached file or
 * the click payload, reporting each step to the session listener.
 */
package pellevan.saypromo.ads

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.platform.CatalogueManager
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.asString
import pellevan.shared.util.clear
import pellevan.shared.util.destroy

internal class PromoPresenter(
    private val dispatchers: DispatcherContexts,
    session: SessionState,
    private val host: HostBridge,
    duration: CurrentDuration,
) : PresenterContract {
    /**
     * Every event, click and lifecycle callback goes through this listener taken from the session.
     */
    private val eventSink: PlayerCallbacks = session.listener
    /**
     * Holds the countdown and delayed jobs; scheduleTransition and pause clear it, and destroy
     * destroys it.
     */
    private val scope: CoroutineScope = DefaultCoroutineScope()

    // Timers
    private val introTimer = Stopwatch(duration)
    /**
     * scheduleTransition subtracts its elapsed time from the screen's time rule; pause and resume
     * call pause/resume on it rather than reset, so after a resume the countdown is computed from
     * the time already spent.
     */
    private val skipTimer = Stopwatch(duration, true)
    /**
     * Gates trackGatedEvent to at most one event per minClickInterval / 2 (500 ms) while a
     * playable is shown.
     */
    private val closeTimer = Stopwatch(duration)
    /**
     * Compared with the video's tapDelay in onVideoTap and handleClick, so video taps and button
     * clicks are ignored until that much time has passed on the screen.
     */
    private val endTimer = Stopwatch(duration, true)

    // Cached state
    private lateinit var state: PresenterState
    /**
     * The playable shown after the video, or the first screen when the session starts with one;
     * null for a video-only session, where finishing or tapping through the video ends the ad.
     */
    private val playable: AdLoadParams?
    private val cachedFile: CachedFile? = session.cachedFile
    /**
     * Read only by onPrivacyTap; when null, privacy taps do nothing.
     */
    private val privacyUrl: HttpUrl? = session.baseUrl
    /**
     * Fallback opened through openPayload when there is no cached file; if both are null, a tap is
     * reported as an event and nothing opens.
     */
    private val clickTarget: Payload? = session.payload
    /**
     * Its presence decides whether closing a playable shows a final card and whether the
     * playable's tally is ActiveTally.
     */
    private val endCardSource: AdDescriptor? = session.settings

    // UI config - last applied values, used as defaults by applyState
    private var headerConfig: Placeholder? = null
    private var footerConfig: Tally? = null
    private var bannerConfig: SizeSpec? = null
    private var frameConfig: FrameConfig? = null
    private var progressConfig: Progress? = null
    private var endCardConfig: EndCardConfig? = null
    private var buttonConfig: ButtonConfig? = null

    /**
     * onDisplayed is reported before any screen is shown; every branch must assign playable
     * because it is a val.
     */
    init {
        eventSink.onDisplayed()
        // A video followed by a playable gives both back-handler files; a lone video or lone
        // playable passes null for the missing one.
        when (val input = session.eventLogger) {
            is AdRequestPair -> {
                playable = input.params
                host.configure(
                    onBackPress = input.request.file,
                    onAndroidBack = input.params.file,
                )
                showVideo(input.request)
            }
            is AdRequestHolder -> {
                playable = null
                host.configure(onBackPress = input.request.file, onAndroidBack = null)
                showVideo(input.request)
            }
            is AdLoadParamsHolder -> {
                playable = input.params
                host.configure(onBackPress = null, onAndroidBack = input.params.file)
                showPlayable(input.params)
            }
        }
    }

    // region Lifecycle

    override fun pause() {
        // Cancelling the scope stops a pending countdown from changing the UI while paused; resume
        // schedules a new one.
        scope.clear()
        introTimer.reset()
        skipTimer.pause()
        closeTimer.reset()
        endTimer.pause()
    }

    override fun resume() {
        introTimer.reset()
        skipTimer.resume()
        closeTimer.reset()
        endTimer.resume()

        // Rebuilds the arguments the current screen first used: the final card has no follow-up, a
        // video has one when a playable exists, and a playable has one when an end card exists.
        val (hasFallback, timeValue, endpoint) = when (val s = state) {
            is FinalCardState -> Triple(false, s.progress, s.endpoint)
            is VideoState -> Triple(playable != null, s.progress.timeRule, s.progress.endpoint)
            is PlayableState -> Triple(endCardSource != null, s.progress.timeRule, s.progress.endpoint)
        }
        scheduleTransition(hasFallback, timeValue, endpoint)
    }

    /**
     * Cancels pending jobs, then reports onClosed; unlike hideAndFinish it sends no onHidden.
     */
    override fun destroy() {
        scope.destroy()
        eventSink.onClosed()
    }

    // endregion

    // region User Actions

    override fun onVideoTap(x: Float, y: Float) {
        // state is a mutable property, so it cannot be smart-cast and is cast explicitly below.
        if (state !is VideoState) return
        val current = state as VideoState
        // Taps are ignored while the screen's tap delay is still ahead of endTimer.
        if (current.progress.tapDelay > endTimer.elapsed) return
        // introTimer is the shared tap cooldown, restarted on each accepted tap, screen change,
        // pause and resume; e.g. a tap 600 ms after the last one is dropped, one at 1000 ms is
        // accepted.
        if (introTimer.elapsed < minClickInterval) return
        introTimer.reset()
        eventSink.onEvent("video_tap", null)
        // A FilePayload action opens the cached file or falls back to clickTarget; a UrlPayload
        // moves on to the playable or, without one, opens clickTarget and finishes.
        when (val payload = current.progress.tapAction) {
            is FilePayload -> {
                val file = cachedFile
                if (file == null) {
                    val payload = clickTarget ?: return
                    eventSink.onClick(x, y, "video")
                    openPayload(payload)
                    return
                }
                // The presenter's state is left unchanged after launching the cached file.
                host.activity.startActivity(host.activity.resolveIntent(file.file))
            }
            is UrlPayload -> {
                val nextPlayable = playable
                if (nextPlayable == null) {
                    clickTarget?.let {
                        eventSink.onClick(x, y, "video")
                        openPayload(it)
                    }
                    // Without a playable the tap ends the ad even when clickTarget is null.
                    hideAndFinish()
                } else {
                    showPlayable(nextPlayable)
                }
            }
        }
    }

    /**
     * Finishes the activity directly after reporting the error, so onHidden is not sent.
     */
    override fun onVideoError(error: SayPromoThrowable.Video) {
        eventSink.onVideoError(error)
        host.activity.finish()
    }

    override fun onVideoComplete() {
        // Ignored once the screen has left the video, e.g. after a close already moved on to the
        // playable.
        if (state !is VideoState) return
        eventSink.onEvent("video_complete", null)
        val nextPlayable = playable
        // Same route as a UrlPayload tap, but the click is reported at (0, 0) with the value
        // video_complete.
        if (nextPlayable == null) {
            clickTarget?.let {
                eventSink.onClick(0f, 0f, "video_complete")
                openPayload(it)
            }
            hideAndFinish()
        } else {
            showPlayable(nextPlayable)
        }
    }

    override fun onProgress(elapsed: Int, duration: Int) {
        if (state !is VideoState) return
        // Progress is drawn only for skippable videos with positive elapsed and non-negative
        // duration values.
        if (!(state as VideoState).progress.isSkippable) return
        if (elapsed <= 0) return
        if (duration < 0) return
        if (duration >= elapsed) return
        // Only the progress slot changes; the other UI slots are redrawn from their cached values.
        applyState(progress = Progress(elapsed, duration))
    }

    /**
     * Both button handlers share handleClick and differ only in the event name and click value
     * reported.
     */
    override fun onGetButtonTap() = handleClick("get_button_tap", "get_button")

    override fun onStorePanelTap() = handleClick("store_panel_tap", "store_panel")

    override fun onWebError(error: SayPromoThrowable.Web) {
        eventSink.onWebError(error)
        host.activity.finish()
    }

    override fun handleClose() {
        // Close steps along the chain: video to playable if there is one, playable to final card
        // if there is an end card, otherwise the ad finishes; from the final card it always
        // finishes.
        when (val s = state) {
            is VideoState -> {
                eventSink.onEvent("video_close", null)
                playable?.let { showPlayable(it); return }
            }
            is PlayableState -> {
                eventSink.onEvent("playable_close", null)
                endCardSource?.let { endCard ->
                    val savedRemaining = s.progress.endpoint
                    state = FinalCardState(endCard.timeRule, savedRemaining)
                    // All four stopwatches restart so the final card's time rule and cooldowns
                    // count from zero.
                    introTimer.reset(); skipTimer.reset(); closeTimer.reset(); endTimer.reset()
                    eventSink.onEvent("final_end_card_shown", null)
                    val layout = when (endCard.header) {
                        is PrimaryHeader -> PrimaryPlaceholder.instance
                        is DefaultHeader -> DefaultPlaceholder.instance
                    }
                    // footer and button are set next by scheduleTransition; banner, frame and
                    // progress keep the playable's cached values.
                    applyState(
                        header = layout,
                        endCard = EndCardConfig(endCard.title, endCard.imageUrl),
                    )
                    // false selects IdleTally, since nothing follows the final card.
                    scheduleTransition(false, endCard.timeRule, savedRemaining)
                    return
                }
            }
            is FinalCardState -> eventSink.onEvent("final_end_card_close", null)
        }
        hideAndFinish()
    }

    override fun onEndCardTap() {
        // Opens like a playable tap but has no cooldown and reports the click at (0, 0).
        if (state !is FinalCardState) return
        eventSink.onEvent("final_end_card_tap", null)
        val file = cachedFile
        if (file == null) {
            val payload = clickTarget ?: return
            eventSink.onClick(0f, 0f, "final_end_card")
            openPayload(payload)
            return
        }
        host.activity.startActivity(host.activity.resolveIntent(file.file))
    }

    override fun trackGatedEvent(event: String, value: String?) {
        if (state !is PlayableState) return
        // Events arriving sooner are dropped without restarting the timer, so a steady stream
        // still passes one event per 500 ms.
        if (closeTimer.elapsed < minClickInterval / 2) return
        closeTimer.reset()
        eventSink.onEvent(event, value)
    }

    override fun onPlayableTap(x: Float, y: Float) {
        if (state !is PlayableState) return
        if (introTimer.elapsed < minClickInterval) return
        introTimer.reset()
        eventSink.onEvent("playable_tap", null)
        val file = cachedFile
        if (file == null) {
            val payload = clickTarget ?: return
            eventSink.onClick(x, y, "playable")
            openPayload(payload)
            return
        }
        host.activity.startActivity(host.activity.resolveIntent(file.file))
    }

    override fun onPrivacyTap() {
        // Nothing is reported when the URL is null; otherwise its string form is opened.
        val url = privacyUrl ?: return
        eventSink.onEvent("privacy_policy_tap", null)
        val payload = TextPayload(url.asString)
        host.activity.openUrl(payload.text)
    }

    // endregion

    // region Rendering

    private fun showVideo(request: AdRequestParams) {
        state = VideoState(request)
        // Each screen switch restarts all four stopwatches, so cooldowns, tap delay and the time
        // rule count from the moment this screen appears.
        introTimer.reset(); skipTimer.reset(); closeTimer.reset(); endTimer.reset()
        eventSink.onEvent("video_shown", null)
        val header = when (request.header) {
            is PrimaryHeader -> PrimaryPlaceholder.instance
            is DefaultHeader -> DefaultPlaceholder.instance
        }
        val banner = VideoSize(request.videoSize.height, request.videoSize.width)
        // CloseDefault maps to a null frame, which applyState passes on to setFrame.
        val frame = when (request.closeCorner) {
            is CloseTopEnd -> TopEndFrame
            is CloseTopStart -> TopStartFrame
            is CloseDefault -> null
            is CloseBottomEnd -> BottomEndFrame
            is CloseBottomStart -> BottomStartFrame
        }
        // This is the only call here with isVideo = true; the applyState calls made by
        // scheduleTransition use the default false. Footer and button keep stale values until
        // scheduleTransition replaces them, unless timeValue is null.
        applyState(isVideo = true, header = header, banner = banner, frame = frame, progress = null, endCard = null)
        // The flag says whether another screen follows, which picks ActiveTally over IdleTally.
        scheduleTransition(isVideo = playable != null, timeValue = request.timeRule, endpoint = request.endpoint)
        // Load store icons
        when (val s = request.endpoint) {
            is UrlEndpoint -> host.activity.loadImage(host.activity.storeGetImageView, s.url)
            is StorePanelEndpoint -> host.activity.loadImage(host.activity.storeNativeImageView, s.iconUrl)
        }
    }

    /**
     * Mirrors showVideo, except that the banner is UnspecifiedSize and the end card image is
     * preloaded into the splash view.
     */
    private fun showPlayable(params: AdLoadParams) {
        state = PlayableState(params)
        introTimer.reset(); skipTimer.reset(); closeTimer.reset(); endTimer.reset()
        eventSink.onEvent("playable_shown", null)
        val header = when (params.header) {
            is PrimaryHeader -> PrimaryPlaceholder.instance
            is DefaultHeader -> DefaultPlaceholder.instance
        }
        val banner = UnspecifiedSize.instance
        val frame = when (params.closeCorner) {
            is CloseTopEnd -> TopEndFrame
            is CloseTopStart -> TopStartFrame
            is CloseDefault -> null
            is CloseBottomEnd -> BottomEndFrame
            is CloseBottomStart -> BottomStartFrame
        }
        applyState(isVideo = true, header = header, banner = banner, frame = frame, progress = null, endCard = null)
        // Here the follow-up screen is the final end card, so the flag depends on endCardSource.
        scheduleTransition(isVideo = endCardSource != null, timeValue = params.timeRule, endpoint = params.endpoint)
        // Load store icons
        when (val s = params.endpoint) {
            is UrlEndpoint -> host.activity.loadImage(host.activity.storeGetImageView, s.url)
            is StorePanelEndpoint -> host.activity.loadImage(host.activity.storeNativeImageView, s.iconUrl)
        }
        // With no end card the image URL passed is null.
        host.activity.loadImage(host.activity.splashImageView, endCardSource?.imageUrl)
    }

    /**
     * Each slot is stored and then pushed to the activity, so callers pass only what changes and
     * the rest is redrawn from the cache; an explicit null clears a slot. isVideo is not cached
     * and is false unless given.
     */
    internal fun applyState(
        isVideo: Boolean = false,
        header: Placeholder? = headerConfig,
        footer: Tally? = footerConfig,
        banner: SizeSpec? = bannerConfig,
        frame: FrameConfig? = frameConfig,
        progress: Progress? = progressConfig,
        endCard: EndCardConfig? = endCardConfig,
        button: ButtonConfig? = buttonConfig,
    ) {
        headerConfig = header
        footerConfig = footer
        bannerConfig = banner
        frameConfig = frame
        progressConfig = progress
        endCardConfig = endCard
        buttonConfig = button
        // All seven setters run on every call, in this order, even for unchanged slots.
        with(host.activity) {
            setHeader(header)
            setFooter(isVideo, footer)
            setBanner(banner)
            setFrame(frame)
            setProgress(progress)
            setEndCard(endCard)
            setButton(button)
        }
    }

    /**
     * Decides when the footer tally and action button appear for the current screen, immediately
     * or after a scheduled job.
     */
    private fun scheduleTransition(
        isVideo: Boolean,
        timeValue: TimeValue?, // ElapsedTime, RemainingTime, ZeroTime
        endpoint: Endpoint?,
    ) {
        // Cancels any job left from the previous screen or before a pause, so at most one
        // countdown or delayed job is pending.
        scope.clear()
        when (timeValue) {
            is ElapsedTime -> {
                val startElapsed = timeValue.value
                // Counted from skipTimer, so after a resume only the rest is waited; e.g. value
                // 5000 with 3200 ms elapsed gives 1.8 s.
                val countdown = (startElapsed - skipTimer.elapsed).milliseconds
                if (countdown <= Duration.ZERO) {
                    // Countdown finished - show the footer and button immediately
                    val tally = if (isVideo) ActiveTally.instance else IdleTally.instance
                    val button = endpoint?.let { buildButtonConfig(it) }
                    applyState(footer = tally, button = button)
                    return
                }
                // Whole seconds left; a partial second rounds the label up
                val seconds = countdown.inWholeSeconds.toInt()
                // E.g. 1.8 s: seconds = 1, remainder 0.8 s > 0, so the counter shows 2; exactly
                // 2.0 s also shows 2.
                val remainder = countdown - seconds.toDuration(DurationUnit.SECONDS)
                applyState(
                    footer = if (remainder > Duration.ZERO) Counter(seconds + 1) else Counter(seconds),
                    button = null,
                )
                // The job gets the same flag and endpoint that the immediate branch above would
                // use, plus this presenter.
                scope.launch(dispatchers.main, block = CountdownJob(
                    duration = countdown, channel = this,
                    visible = isVideo, extra = endpoint,
                ))
            }
            is ZeroTime -> {
                // ZeroTime shows the tally and button at once, with no job.
                val tally = if (isVideo) ActiveTally.instance else IdleTally.instance
                val button = endpoint?.let { buildButtonConfig(it) }
                applyState(footer = tally, button = button)
            }
            is RemainingTime -> {
                // Unlike ElapsedTime, nothing is shown while waiting; e.g. value 3000 with 1000 ms
                // elapsed hides footer and button for 2 s.
                val remainingTime = (timeValue.value - skipTimer.elapsed).milliseconds
                if (remainingTime > Duration.ZERO) {
                    applyState(footer = null, button = null)
                    scope.launch(dispatchers.main, block = DelayedStateJob(
                        duration = remainingTime, target = this,
                        visible = isVideo, extra = endpoint,
                    ))
                } else {
                    val tally = if (isVideo) ActiveTally.instance else IdleTally.instance
                    val button = endpoint?.let { buildButtonConfig(it) }
                    applyState(footer = tally, button = button)
                }
            }
            // With no time rule, footer and button keep their current values and no job is
            // scheduled.
            null -> {}
        }
    }

    // endregion

    // region Helpers

    private fun hideAndFinish() {
        // Every close, completion or tap that ends the ad comes here, so onHidden precedes finish;
        // the error callbacks finish directly.
        eventSink.onHidden()
        host.activity.finish()
    }

    private fun openPayload(payload: Payload) {
        // HtmlPayload opens the catalogue for its appId under the saypromo key; PairPayload falls
        // back to its URL when openDeepLink returns false.
        when (payload) {
            is TextPayload -> host.activity.openUrl(payload.text)
            is HtmlPayload -> CatalogueManager.show(host.activity, "saypromo", payload.appId)
            is PairPayload -> if (!host.activity.openDeepLink(payload.deepLink)) {
                host.activity.openUrl(payload.url)
            }
        }
    }

    private fun handleClick(clickEvent: String, clickValue: String) {
        // The cooldown is restarted before the state and tapDelay checks, so a click dropped by
        // tapDelay or made on the final card still restarts it.
        if (introTimer.elapsed < minClickInterval) return       // cooldown
        introTimer.reset()
        when (val s = state) {
            is VideoState -> {
                if (s.progress.tapDelay > endTimer.elapsed) return
                eventSink.onEvent(clickEvent, null)
                val payload = s.progress.tapAction
                if (payload is FilePayload) {
                    val file = cachedFile
                    if (file == null) {
                        clickTarget?.let {
                            eventSink.onClick(0f, 0f, clickValue)
                            openPayload(it)
                        }
                    } else {
                        host.activity.startActivity(host.activity.resolveIntent(file.file))
                    }
                } else if (payload is UrlPayload) {
                    val nextPlayable = playable
                    if (nextPlayable == null) {
                        clickTarget?.let {
                            eventSink.onClick(0f, 0f, clickValue)
                            openPayload(it)
                        }
                        hideAndFinish()
                    } else {
                        showPlayable(nextPlayable)
                    }
                }
            }
            is PlayableState -> {
                // Playables have no tapDelay check, only the cooldown above.
                eventSink.onEvent(clickEvent, null)
                val file = cachedFile
                if (file == null) {
                    clickTarget?.let {
                        eventSink.onClick(0f, 0f, clickValue)
                        openPayload(it)
                    }
                } else {
                    host.activity.startActivity(host.activity.resolveIntent(file.file))
                }
            }
            else -> {}
        }
    }

    /**
     * Each call reports which button was shown, so a resume that rebuilds the button immediately
     * reports it again.
     */
    internal fun buildButtonConfig(endpoint: Endpoint): ButtonConfig = when (endpoint) {
        is UrlEndpoint -> {
            eventSink.onEvent("get_button_shown", null)
            GetButtonConfig(endpoint.name)
        }
        is StorePanelEndpoint -> {
            eventSink.onEvent("store_panel_shown", null)
            StorePanelConfig(endpoint.name, endpoint.url, endpoint.rating)
        }
    }

    // endregion

    private companion object {
        /** The least time in ms between two accepted taps. */
        const val minClickInterval = 1000L
    }
}
