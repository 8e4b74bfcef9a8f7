/*
 * Hosts a playable ad page in a WebView. It loads a local HTML file with a bridge script added,
 * forwards the page's calls through a JavaScript interface to a PlayableListener, and pushes
 * dark-mode and visibility state back into the page. show and hide store visibility at once but
 * send it to the page only after markReady; applyVisibility sends the stored value.
 */
package pellevan.saypromo.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.File
import pellevan.saypromo.R
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.initDebuggingIfNeeded

class PlayableWebView : WebView {

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUp()
    }

    /**
     * Last requested visibility, kept even before the page is ready so applyVisibility can resend
     * it.
     */
    private var visible = false
    /**
     * Set only by markReady and never cleared; until then show and hide just record the state.
     */
    private var ready = false

    /**
     * Read at call time by the bridge callbacks and loadPage, so while it is null, page events and
     * load errors are dropped.
     */
    internal var listener: PlayableListener? = null
        private set

    private fun setUp() {
        // Skips WebView configuration in layout-editor previews.
        if (isInEditMode) return

        this.initDebuggingIfNeeded()

        this.setHorizontalScrollBarEnabled(false)
        this.setVerticalScrollBarEnabled(false)

        // JavaScript is required for the page and the bridge; file access is on, while caching,
        // DOM storage, databases and form or password saving are off.
        this.settings.apply {
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = false
            domStorageEnabled = false
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            pluginState = WebSettings.PluginState.OFF
            saveFormData = false
            savePassword = false
            useWideViewPort = true
            setGeolocationEnabled(false)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        this.webChromeClient = PlayableChromeClient(this)
        this.webViewClient = PlayableWebViewClient(this)

        // Registers the bridge under the name SayPromo, which the injected script calls; each
        // callback reads listener when fired, so a listener set later still receives calls.
        this.addJavascriptInterface(SayPromoJsBridge(
            { x, y -> listener?.onTap(x, y) },
            { listener?.onClose() },
            { event, extra -> listener?.onEvent(event, extra) },
            { url -> listener?.onLink(url) },
        ), "SayPromo")

        // The transparent background lets the host layout show through; an initial scale of 100
        // means 100 percent zoom.
        this.setBackgroundColor(Color.TRANSPARENT)
        this.setInitialScale(100)
    }

    /**
     * The flag changes immediately, but the page is told only once ready. The page's setVisibility
     * ignores a repeated value, so two calls fire its listeners once.
     */
    fun hide() {
        visible = false
        if (ready) {
            evaluateJavascript("window.sayPromoBridge.setVisibility($visible)", null)
        }
    }

    fun show() {
        visible = true
        if (ready) {
            evaluateJavascript("window.sayPromoBridge.setVisibility($visible)", null)
        }
    }

    /**
     * Reads the sp_dark_mode boolean resource and sends it without checking ready, so it takes
     * effect only once the injected script has run.
     */
    fun applyDarkMode() {
        val isDarkMode = this.resources.getBoolean(R.bool.sp_dark_mode)
        this.evaluateJavascript("window.sayPromoBridge.setDarkMode($isDarkMode)", null)
    }

    /**
     * Sends the stored flag regardless of ready, so state set by show or hide before markReady
     * reaches the page through this call.
     */
    fun applyVisibility() {
        evaluateJavascript("window.sayPromoBridge.setVisibility($visible)", null)
    }

    fun markReady() {
        ready = true
    }

    fun setListener(listener: PlayableListener?) {
        this.listener = listener
    }

    /**
     * Reads the whole file as UTF-8 text and loads it as HTML with a null base URL. The script is
     * inserted only at the first exact lowercase <head> tag; a page without that literal tag loads
     * with no bridge.
     */
    fun loadPage(file: File) {
        if (file.exists()) {
            // The inserted script runs two functions. The first defines window.sayPromoPlatform,
            // whose functions call onClick, onEvent, onClose and openUrl on the SayPromo object;
            // redirect sends a click at 0,0. The second keeps the dark mode, ready, visibility,
            // device name and locale values and exposes them, together with the platform calls, as
            // window.sayPromoPlayable. It also defines window.sayPromoBridge setters that ignore
            // unchanged values; setReady and setVisibility also notify listeners, which are keyed
            // by their source text, so two functions with identical code are kept only once.
            val indexHtml = file.inputStream().reader().use { reader -> reader.readText() }
            // Injects the platform and bridge scripts right after the page's <head> tag
            loadDataWithBaseURL(
                null,
                indexHtml.replaceFirst(
                    "<head>",
                    "<head>\n\n<script type=\"text/javascript\">\n(\n    function () {\n\n        const sayPromoPlatform = window.sayPromoPlatform = {}\n\n        sayPromoPlatform.click = function (x, y) { SayPromo.onClick(x, y) }\n        sayPromoPlatform.redirect = function () { SayPromo.onClick(0.0, 0.0) }\n\n        sayPromoPlatform.event = function (event) { SayPromo.onEvent(event) }\n        sayPromoPlatform.eventWithExtra = function (event, extra) { SayPromo.onEvent(event, extra) }\n\n        sayPromoPlatform.close = function () { SayPromo.onClose() }\n\n        sayPromoPlatform.openUrl = function (url) { SayPromo.openUrl(url) }\n\n    }\n    ()\n);\n\n(\n    function () {\n\n        //////////////\n        // Internal //\n        //////////////\n\n        let isDarkMode = false\n        let isReady = false\n        let isVisible = false\n        let deviceName = undefined\n        let locale = undefined\n\n        const readyListeners = new function () {\n\n            const listeners = {}\n\n            this.add = function (listener) {\n                const id = String(listener)\n                if (listeners[id]) return\n                listeners[id] = listener\n            }\n\n            this.remove = function (listener) {\n                const id = String(listener)\n                if (!listeners[id]) return\n                listeners[id] = null\n                delete listeners[id]\n            }\n\n            this.send = function () {\n                for (let id in listeners) {\n                    const listener = listeners[id]\n                    if (listener) listener()\n                }\n            }\n        }\n\n        const visibilityListeners = new function () {\n\n            const listeners = {}\n\n            this.add = function (listener) {\n                const id = String(listener)\n                if (listeners[id]) return\n                listeners[id] = listener\n            }\n\n            this.remove = function (listener) {\n                const id = String(listener)\n                if (!listeners[id]) return\n                listeners[id] = null\n                delete listeners[id]\n            }\n\n            this.send = function (isVisible) {\n                for (let id in listeners) {\n                    const listener = listeners[id]\n                    if (listener) listener(isVisible)\n                }\n            }\n        }\n\n        ///////////////////////\n        // SayPromo Playable //\n        ///////////////////////\n\n        const sayPromoPlayable = window.sayPromoPlayable = {}\n\n        sayPromoPlayable.getDeviceName = function () { return deviceName }\n        sayPromoPlayable.getLocale = function () { return locale }\n\n        sayPromoPlayable.isDarkMode = function () { return isDarkMode }\n        sayPromoPlayable.isReady = function () { return isReady }\n        sayPromoPlayable.isVisible = function () { return isVisible }\n\n        sayPromoPlayable.addReadyListener = readyListeners.add\n        sayPromoPlayable.removeReadyListener = readyListeners.remove\n\n        sayPromoPlayable.addVisibilityListener = visibilityListeners.add\n        sayPromoPlayable.removeVisibilityListener = visibilityListeners.remove\n\n        sayPromoPlayable.click = window.sayPromoPlatform.click\n        sayPromoPlayable.redirect = window.sayPromoPlatform.redirect\n\n        sayPromoPlayable.event = window.sayPromoPlatform.event\n        sayPromoPlayable.eventWithExtra = window.sayPromoPlatform.eventWithExtra\n\n        sayPromoPlayable.close = window.sayPromoPlatform.close\n\n        sayPromoPlayable.openUrl = window.sayPromoPlatform.openUrl\n\n        /////////////////////\n        // SayPromo Bridge //\n        /////////////////////\n\n        const sayPromoBridge = window.sayPromoBridge = {}\n\n        sayPromoBridge.setDarkMode = function (value) {\n            if (value === isDarkMode) return\n            isDarkMode = value\n        }\n\n        sayPromoBridge.setDeviceName = function (value) {\n            if (value === deviceName) return\n            deviceName = value\n        }\n\n        sayPromoBridge.setLocale = function (value) {\n            if (value === locale) return\n            locale = value\n        }\n\n        sayPromoBridge.setReady = function () {\n            if (isReady === true) return\n            isReady = true\n            readyListeners.send()\n        }\n\n        sayPromoBridge.setVisibility = function (value) {\n            if (value === isVisible) return\n            isVisible = value\n            visibilityListeners.send(value)\n        }\n\n    }\n    ()\n);\n</script>\n"
                ),
                "text/html",
                "utf-8",
                null
            )
        } else {
            // Reported through the listener; with no listener set, the failure is dropped and
            // nothing is loaded.
            val error = SayPromoThrowable.Web("start: file not found")
            listener?.onWebError(error)
        }
    }
}
