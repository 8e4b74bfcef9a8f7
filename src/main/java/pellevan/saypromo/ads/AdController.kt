/*
 * Runs one ad request through a state machine: EmptyState, then AdLoadBundle (loading),
 * LoadedState, ShowingState and finally DestroyedState, which nothing leaves. load starts two IO
 * coroutines, a timeout and the loader pipeline (stepLoadAd, then loadFiles). Both report back
 * through synchronized handlers that act only while the state is still AdLoadBundle, so whichever
 * finishes second does nothing. show passes the loaded config to the session holder, and the
 * display's callbacks act only in ShowingState. Every exit to DestroyedState sets the state before
 * its side effects, then clears the scope and deletes the request's cached file; calls in the
 * wrong state are only tracked as request_invalid_state.
 */
package pellevan.saypromo.ads

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadError
import pellevan.saypromo.SayPromoAdLoadResult
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowError
import pellevan.saypromo.SayPromoAdShowResult
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.asString
import pellevan.shared.util.clear
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.nonCancelableCoroutineContext
import pellevan.shared.util.orEmpty

/**
 * Each dependency arrives as an AdProvider and is read through Kotlin property delegation below,
 * so every access to those properties goes through the provider's getValue.
 */
internal class AdController(
    initialState: EmptyState,
    private val adLoaderStepsProvider: AdProvider,
    private val adScreenDataManagerProvider: AdProvider,
    private val coroutineContextsProvider: AdProvider,
    private val currentDurationProvider: AdProvider,
    private val dateTimeFormatterProvider: AdProvider,
    private val eventsManagerProvider: AdProvider,
    private val filesLoaderProvider: AdProvider,
    private val filesManagerProvider: AdProvider,
) : AdApi {
    /**
     * The only lifecycle record. It is read and written only inside synchronized(this), so the
     * loader coroutines and the display callbacks cannot interleave transitions.
     */
    private var state: AdLoadable = initialState

    // Only the first click of a display is reported.
    private var clicked = false

    private val scope = DefaultCoroutineScope()
    private val adLoaderSteps: AdLoaderSteps by adLoaderStepsProvider
    private val adScreenDataManager: SessionHolder by adScreenDataManagerProvider
    private val coroutineContexts: DispatcherContexts by coroutineContextsProvider
    private val currentDuration: CurrentDuration by currentDurationProvider
    private val dateTimeFormatter: DateTimeFormatter by dateTimeFormatterProvider
    private val eventsManager: EventsTracker by eventsManagerProvider
    private val filesLoader: AdFilesLoader by filesLoaderProvider
    private val filesManager: CacheStore by filesManagerProvider

    /**
     * Only EmptyState starts a request. Every other state returns the matching error and tracks
     * the call as out of order.
     */
    override fun load(callback: SayPromoAdLoadCallback) = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> {
                logInvalidState(s, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyLoading()
            }
            is DestroyedState -> {
                logInvalidState(s, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyDestroyed()
            }
            is EmptyState -> {
                // This AdRequestInfo is carried by every later state, so all events tracked for
                // the request share it. The trailing 0 is passed as is.
                val requestInfo = AdRequestInfo(currentDuration.value, s.placeId, s.requestId, s.bidResponse, 0)

                // The state switches to loading before the jobs launch, so a second load call gets
                // AlreadyLoading. A completion on another thread waits for the lock and then sees
                // AdLoadBundle. The config stays null until onConfigLoaded fills it in.
                state = AdLoadBundle(requestInfo, callback, null)
                requestInfo.track("request_start")

                // This job races the loading job below. If loading wins, the state is already
                // LoadedState when onLoadTimeout runs, so it returns without doing anything.
                scope.launch(coroutineContexts.io + ignoreErrorCoroutineContext) {
                    delay(loadTimeout)
                    onLoadTimeout()
                }
                scope.launch(coroutineContexts.io + ignoreErrorCoroutineContext) {
                    try {
                        // The config is stored as soon as it is known, so a timeout, dispose or
                        // error during loadFiles can still send the extra event through its
                        // showUrl. Before this point sendExtraEvent receives null and skips.
                        val config = adLoaderSteps.stepLoadAd(requestInfo, s)
                        onConfigLoaded(config)
                        filesLoader.loadFiles(config)
                        onLoadSuccess(config)
                    } catch (e: Throwable) {
                        // Exceptions from any of the four calls above end up here. If the state
                        // has already left AdLoadBundle, for example after a timeout, onLoadError
                        // does nothing.
                        onLoadError(e)
                    }
                }

                // Ok only means the request started; the outcome reaches the caller later through
                // callback.
                SayPromoAdLoadResult.Ok()
            }
            is LoadedState -> {
                logInvalidState(s, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyLoaded()
            }
            is ShowingState -> {
                logInvalidState(s, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyDisplayed()
            }
        }
    }

    /**
     * A display can start only from LoadedState and only if tryStart returns true. On false the
     * state stays LoadedState, so show may be called again.
     */
    override fun show(showListener: ShowListener, callback: SayPromoAdShowCallback) = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> {
                logInvalidState(s, "onShow")
                SayPromoAdShowResult.Error.NotLoadedYet()
            }
            is DestroyedState -> {
                logInvalidState(s, "onShow")
                SayPromoAdShowResult.Error.AlreadyDestroyed()
            }
            is EmptyState -> {
                logInvalidState(s, "onShow")
                SayPromoAdShowResult.Error.NotLoadedYet()
            }
            is LoadedState -> {
                val loadBundle = s.config
                val requestInfo = s.info

                if (adScreenDataManager.tryStart(loadBundle, this@AdController)) {
                    // The state changes before showListener.start(), so a callback fired
                    // synchronously from start re-enters the lock and already finds ShowingState.
                    state = ShowingState(loadBundle, requestInfo, callback)
                    requestInfo.track("view_show")

                    showListener.start()

                    SayPromoAdShowResult.Ok()
                } else {
                    logInvalidState(s, "onShow")
                    requestInfo.track("view_already_displayed")

                    SayPromoAdShowResult.Error.AlreadyDisplayed()
                }
            }
            is ShowingState -> {
                logInvalidState(s, "onShow")
                SayPromoAdShowResult.Error.AlreadyDisplayed()
            }
        }
    }

    /**
     * In ShowingState, closing ends the display as a Finished show error. The other states only
     * log, except DestroyedState, which is ignored.
     */
    override fun onClosed() = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> logInvalidState(s, "onDestroyed")
            is DestroyedState -> Unit
            is EmptyState -> logInvalidState(s, "onDestroyed")
            is LoadedState -> logInvalidState(s, "onDestroyed")
            is ShowingState -> {
                val error = SayPromoAdShowError.Finished()

                val config = s.config
                val requestInfo = s.info
                val callback = s.callback

                // DestroyedState is set before cleanup, so any re-entrant callback during the
                // steps below is treated as out of order.
                state = DestroyedState(requestInfo)

                sendExtraEvent(config, error.message)
                requestInfo.track("view_error", error.message)
                adScreenDataManager.clear()

                resetScope(requestInfo.requestId)

                // The callback runs last and still holds the lock, so if it calls back into this
                // controller it sees DestroyedState.
                callback.onError(error)
            }
        }
    }

    /**
     * The state does not change here, so each call while showing dispatches telemetryUrl and
     * tracks another view_impression.
     */
    override fun onDisplayed() = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> logInvalidState(s, "onDisplayed")
            is DestroyedState -> logInvalidState(s, "onDisplayed")
            is EmptyState -> logInvalidState(s, "onDisplayed")
            is LoadedState -> logInvalidState(s, "onDisplayed")
            is ShowingState -> {
                val config = s.config
                val requestInfo = s.info
                val callback = s.callback
                
                eventsManager.dispatch(config.telemetryUrl.newBuilder().setQueryParameter(
                    "client_time",
                    currentTime().orEmpty,
                ).build())
                requestInfo.track("view_impression")

                callback.onDisplayed()
            }
        }
    }

    /**
     * The __EVENT__ and __EXTRA__ placeholders in impressionUrl are filled with event and args,
     * client_time is added, and the event name is tracked.
     */
    override fun onEvent(event: String, args: String?) = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> logInvalidState(s, "onEvent")
            is DestroyedState -> logInvalidState(s, "onEvent")
            is EmptyState -> logInvalidState(s, "onEvent")
            is LoadedState -> logInvalidState(s, "onEvent")
            is ShowingState -> {
                val config = s.config
                val requestInfo = s.info

                val url = config.impressionUrl
                eventsManager.dispatch(url.newBuilder().replaceQueryValue(url, "__EVENT__", event).replaceQueryValue(url, "__EXTRA__", args).setQueryParameter(
                    "client_time",
                    currentTime().orEmpty,
                ).build())
                requestInfo.track("view_event", event)
            }
        }
    }

    /**
     * This is the same teardown as onClosed, but the error carries the video failure's message.
     */
    override fun onVideoError(video: SayPromoThrowable.Video) = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> logInvalidState(s, "onVideoError")
            is DestroyedState -> logInvalidState(s, "onVideoError")
            is EmptyState -> logInvalidState(s, "onVideoError")
            is LoadedState -> logInvalidState(s, "onVideoError")
            is ShowingState -> {
                val error = SayPromoAdShowError.Video(video.errorMessage())
                
                val config = s.config
                val requestInfo = s.info
                val callback = s.callback

                state = DestroyedState(requestInfo)

                sendExtraEvent(config, error.message)
                requestInfo.track("view_error", error.message)
                adScreenDataManager.clear()

                resetScope(requestInfo.requestId)

                callback.onError(error)
            }
        }
    }

    /**
     * This is the same teardown as onClosed, but the error carries the web failure's message.
     */
    override fun onWebError(web: SayPromoThrowable.Web) = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> logInvalidState(s, "onWebError")
            is DestroyedState -> logInvalidState(s, "onWebError")
            is EmptyState -> logInvalidState(s, "onWebError")
            is LoadedState -> logInvalidState(s, "onWebError")
            is ShowingState -> {
                val error = SayPromoAdShowError.Web(web.errorMessage())

                val config = s.config
                val requestInfo = s.info
                val callback = s.callback

                state = DestroyedState(requestInfo)

                sendExtraEvent(config, error.message)
                requestInfo.track("view_error", error.message)
                adScreenDataManager.clear()

                resetScope(requestInfo.requestId)

                callback.onError(error)
            }
        }
    }

    /**
     * This is the normal end of a display. It dispatches errorUrl instead of the extra event,
     * tracks view_close, and reports onHidden rather than onError.
     */
    override fun onHidden() = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> logInvalidState(s, "onHidden")
            is DestroyedState -> logInvalidState(s, "onHidden")
            is EmptyState -> logInvalidState(s, "onHidden")
            is LoadedState -> logInvalidState(s, "onHidden")
            is ShowingState -> {
                val config = s.config
                val requestInfo = s.info
                val callback = s.callback

                state = DestroyedState(requestInfo)

                eventsManager.dispatch(config.errorUrl.newBuilder().setQueryParameter(
                    "client_time",
                    currentTime().orEmpty,
                ).build())
                requestInfo.track("view_close")
                adScreenDataManager.clear()

                resetScope(requestInfo.requestId)

                callback.onHidden()
            }
        }
    }

    override fun onClick(x: Float, y: Float, place: String) = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> logInvalidState(s, "onClick")
            is DestroyedState -> logInvalidState(s, "onClick")
            is EmptyState -> logInvalidState(s, "onClick")
            is LoadedState -> logInvalidState(s, "onClick")
            is ShowingState -> {
                // The flag is checked before anything is dispatched, so a repeated click returns
                // with no URL, tracking or callback.
                if (clicked) return@synchronized
                clicked = true

                val config = s.config
                val requestInfo = s.info
                val callback = s.callback

                val url = config.clickUrl
                // __ORIGIN__ is replaced by place, and x and y are added as strings alongside
                // client_time.
                eventsManager.dispatch(url.newBuilder().replaceQueryValue(url, "__ORIGIN__", place).setQueryParameter(
                    "client_time",
                    currentTime().orEmpty,
                ).setQueryParameter(
                    "x",
                    x.asString,
                ).setQueryParameter(
                    "y",
                    y.asString,
                ).build())
                requestInfo.track("view_click", "x=$x, y=$y, place=$place")

                callback.onClick()
            }
        }
    }

    /**
     * Dispose cancels a load in flight or discards a loaded ad. Neither path calls a callback, and
     * the extra event goes out only if the config had already arrived. A display in progress or an
     * unused controller is only logged.
     */
    override fun dispose() = synchronized(this) {
        when(val s = state) {
            is AdLoadBundle -> {
                val info = s.info

                state = DestroyedState(info)

                sendExtraEvent(s.config, "Cancel: external")
                info.track("request_end_cancel", "external")
                resetScope(info.requestId)
            }
            is DestroyedState -> Unit
            is EmptyState -> logInvalidState(s, "onDestroy")
            is LoadedState -> {
                val info = s.info

                state = DestroyedState(info)

                info.track("request_clear")
                resetScope(info.requestId)
            }
            is ShowingState -> logInvalidState(s, "onDestroy")
        }
    }

    /**
     * The info and callback are kept and the config is added. If the request was already cancelled
     * or timed out, the config is dropped.
     */
    private fun onConfigLoaded(config: AdConfig) {
        synchronized(this) {
            val s = state
            if (s is AdLoadBundle) {
                state = AdLoadBundle(s.info, s.callback, config)
            }
        }
    }

    /**
     * This uses the config passed in rather than s.config. It does not reset the scope, so the
     * pending timeout job later finds LoadedState and returns.
     */
    private fun onLoadSuccess(config: AdConfig) {
        synchronized(this) {
            val s = state
            if (s is AdLoadBundle) {
                val info = s.info

                state = LoadedState(config, info)

                eventsManager.dispatch(config.loadUrl.newBuilder().setQueryParameter(
                    "client_time",
                    currentTime().orEmpty,
                ).build())
                info.track("request_end_success")

                s.callback.onSuccess()
            }
        }
    }

    /**
     * This mirrors dispose while loading, but is tagged internal and also reports a Timeout error
     * to the load callback.
     */
    private fun onLoadTimeout() {
        synchronized(this) {
            val s = state
            if (s is AdLoadBundle) {
                val info = s.info

                state = DestroyedState(info)

                sendExtraEvent(s.config, "Cancel: internal")
                info.track("request_end_cancel", "internal")
                resetScope(info.requestId)

                val error = SayPromoAdLoadError.Timeout("Timeout error ($loadTimeout)")
                s.callback.onError(error)
            }
        }
    }

    /**
     * Each SayPromoThrowable subtype maps to the load error of the same name and a matching event;
     * for example NoFill becomes SayPromoAdLoadError.NoFill and request_error_no_fill. Any other
     * throwable becomes Unknown and request_error_unknown. request_end_error is tracked before the
     * specific event.
     */
    private fun onLoadError(e: Throwable) {
        synchronized(this) {
            val s = state
            if (s is AdLoadBundle) {
                val info = s.info

                state = DestroyedState(info)

                val error = when (e) {
                    is SayPromoThrowable.IoFile -> SayPromoAdLoadError.IoFile(e.errorMessage())
                    is SayPromoThrowable.IoServer -> SayPromoAdLoadError.IoServer(e.errorMessage())
                    is SayPromoThrowable.NoFill -> SayPromoAdLoadError.NoFill(e.errorMessage())
                    is SayPromoThrowable.NoInternet -> SayPromoAdLoadError.NoInternet(e.errorMessage())
                    is SayPromoThrowable.NoSpace -> SayPromoAdLoadError.NoSpace(e.errorMessage())
                    is SayPromoThrowable.Parse -> SayPromoAdLoadError.Parse(e.errorMessage())
                    is SayPromoThrowable.Server -> SayPromoAdLoadError.Server(e.errorMessage())
                    else -> SayPromoAdLoadError.Unknown(e.errorMessage())
                }

                sendExtraEvent(s.config, error.message)
                info.track("request_end_error")

                val eventName = when (error) {
                    is SayPromoAdLoadError.IoFile -> "request_error_io_file"
                    is SayPromoAdLoadError.IoServer -> "request_error_io_server"
                    is SayPromoAdLoadError.NoFill -> "request_error_no_fill"
                    is SayPromoAdLoadError.NoInternet -> "request_error_no_internet"
                    is SayPromoAdLoadError.NoSpace -> "request_error_no_space"
                    is SayPromoAdLoadError.Parse -> "request_error_parse"
                    is SayPromoAdLoadError.Server -> "request_error_server"
                    else -> "request_error_unknown"
                }
                info.track(eventName, error.message)
                resetScope(info.requestId)

                s.callback.onError(error)
            }
        }
    }

    // Cancels the running jobs and releases the request's resources in the background.
    private fun resetScope(requestId: String) {
        scope.clear()
        // The deletion is launched after the clear, so it is not among the jobs being cancelled.
        scope.launch(coroutineContexts.io + ignoreErrorCoroutineContext + nonCancelableCoroutineContext) {
            filesManager.deleteCachedFile(requestId)
        }
    }

    private fun currentTime() = dateTimeFormatter.format(currentDuration.value)

    /**
     * This does nothing until a config exists. Otherwise it hits showUrl with client_time and the
     * extra text, such as "Cancel: internal" or an error message.
     */
    private fun sendExtraEvent(adLoadBundle: AdConfig?, extra: String?) {
        if (adLoadBundle == null) return
        eventsManager.dispatch(adLoadBundle.showUrl.newBuilder().setQueryParameter(
            "client_time",
            currentTime().orEmpty,
        ).setQueryParameter(
            "extra",
            extra.orEmpty,
        ).build())
    }

    private fun AdRequestInfo.track(event: String, extra: String? = null) {
        eventsManager.track(this, event, extra)
    }

    /**
     * The tracked text joins the caller's tag and the state name, for example "onShow: Loading".
     * EmptyState has no request info yet, so one is built from the same fields load would use.
     */
    private fun logInvalidState(state: AdLoadable, logMsg: String) {
        val (requestInfo, stateName) = when (state) {
            is AdLoadBundle -> state.info to "Loading"
            is DestroyedState -> state.info to "Destroyed"
            is EmptyState -> AdRequestInfo(currentDuration.value, state.placeId, state.requestId, state.bidResponse, 0) to "Empty"
            is LoadedState -> state.info to "Loaded"
            is ShowingState -> state.info to "Displayed"
        }
        requestInfo.track("request_invalid_state", "$logMsg: $stateName")
    }
}
