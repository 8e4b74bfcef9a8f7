/*
 * Runs one ad session on screen. onCreate takes the process-wide SdkComponents and asks the
 * session holder for the current session; with none it finishes before inflating anything.
 * Otherwise it inflates the layout, builds a PromoPresenter with itself as the bridge, and routes
 * clicks, back presses, lifecycle calls and page callbacks to it. The lifecycle methods, the back
 * press and the presenter-bound callbacks test presenter for null, because the views and the back
 * callback stay unset when onCreate returned early. The set methods and loadImage only change
 * views, and the files stored by configure are started at the end of onCreate, once the presenter
 * exists.
 */
package pellevan.saypromo.ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import pellevan.saypromo.R
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.widget.SayPromoVideoPlayerView
import pellevan.shared.util.BackPressedCallback
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.destroy
import pellevan.shared.util.ignoreErrorCoroutineContext

/**
 * The ad screen (layout sp_ad). It takes the session SessionHolder holds, runs a PromoPresenter
 * over it and renders the presenter's configs; it finishes at once when there is no session.
 */
internal class HostActivity : Activity(), HostBridge, PlayableListener {
    /**
     * The bridge's view of the screen is this activity itself.
     */
    override val activity: HostActivity get() = this

    /** Read by BitmapLoadCoroutine. */
    lateinit var bitmapLoader: BitmapLoaderContract
        private set
    /**
     * Taken from the container's dispatcher provider; loadImage runs its image loads on the io
     * context.
     */
    lateinit var coroutineContexts: DispatcherContexts
        private set

    /**
     * These three are public to read but assigned only in onCreate, from the inflated layout;
     * reading one before then, or after onCreate returned early, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storeGetImageView: ImageView
        private set
    lateinit var storeNativeImageView: ImageView
        private set
    lateinit var splashImageView: ImageView
        private set

    /**
     * Holds the image loads started by loadImage; it exists from construction, so onDestroy
     * destroys it even when no presenter was built.
     */
    private val imageScope = DefaultCoroutineScope()
    /**
     * Null until onCreate finds a session; its null check tells the other methods whether the
     * views were set up.
     */
    private var presenter: PresenterContract? = null
    /**
     * Set by configure and read once, at the end of onCreate.
     */
    private var videoFile: File? = null
    private var playableFile: File? = null
    /**
     * Written by setFooter; it gates both the close button and the back press, so neither closes
     * unless the footer is an ActiveTally or an IdleTally.
     */
    private var closeEnabled = false
    private lateinit var backPressedCallback: BackPressedCallback
    private lateinit var videoView: SayPromoVideoPlayerView
    private lateinit var webView: PlayableWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val components = ComponentsProvider.getComponents(this)
        // With no session there is nothing to show; returning here leaves every lateinit view
        // unset.
        val session = components.getSessionProvider().get().getSession()
        if (session == null) {
            finish()
            return
        }
        // The provider is untyped, so this cast is where a wrong part fails, with
        // ClassCastException.
        bitmapLoader = components.bitmapLoader.get() as BitmapLoaderContract
        coroutineContexts = components.dispatchers.get()
        // Must come before the lookups below, whose !! throws on a view that is not yet inflated.
        setContentView(R.layout.sp_ad)
        videoView = view(R.id.sp_video_player)
        webView = view(R.id.sp_web_player)
        storeGetImageView = view(R.id.sp_store_get_image)
        storeNativeImageView = view(R.id.sp_store_native_image)
        splashImageView = view(R.id.sp_splash_image)
        videoView.surfaceTextureListener = VideoSurfaceListener(videoView)
        // From here the page's taps, closes, events, links and errors arrive through the
        // PlayableListener overrides below.
        webView.setListener(this)

        val promoPresenter = PromoPresenter(coroutineContexts, session, this, components.currentDuration.get())
        presenter = promoPresenter
        // Close taps do nothing until setFooter enables closing.
        onClick(R.id.sp_close_container) { if (closeEnabled) promoPresenter.handleClose() }
        onClick(R.id.sp_logo) { promoPresenter.onPrivacyTap() }
        onClick(R.id.sp_store_get_container) { promoPresenter.onGetButtonTap() }
        onClick(R.id.sp_store_native_click_container) { promoPresenter.onStorePanelTap() }
        onClick(R.id.sp_splash_container) { promoPresenter.onEndCardTap() }
        backPressedCallback = BackPressedCallback(this) { if (closeEnabled) promoPresenter.handleClose() }
        // Only files stored by configure before this point are started; a configure call after
        // onCreate only records them.
        videoFile?.let { videoView.play(it, promoPresenter) }
        playableFile?.let { webView.loadPage(it) }
    }

    /**
     * The page is shown again only if setBanner left it visible, so a video screen does not bring
     * back the page.
     */
    override fun onResume() {
        super.onResume()
        presenter?.resume()
        if (presenter != null) {
            videoView.resume()
            if (webView.visibility == View.VISIBLE) webView.show()
        }
    }

    /**
     * The presenter and both players pause before super.onPause runs.
     */
    override fun onPause() {
        presenter?.pause()
        if (presenter != null) {
            videoView.pause()
            webView.hide()
        }
        super.onPause()
    }

    /**
     * The listener is cleared before the page is destroyed, so page callbacks after this point
     * find no listener.
     */
    override fun onDestroy() {
        presenter?.let {
            it.destroy()
            videoView.stop()
            webView.setListener(null)
            webView.destroy()
        }
        imageScope.destroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // backPressedCallback is unset when onCreate returned early, so without a presenter the
        // activity simply finishes.
        if (presenter != null) backPressedCallback.onBackPressed() else finish()
    }

    /** The presenter's files: the video to play and the playable page to load. */
    override fun configure(onBackPress: File?, onAndroidBack: File?) {
        // The first argument is stored as the video file and the second as the page file.
        videoFile = onBackPress
        playableFile = onAndroidBack
    }

    // region Rendering

    fun setHeader(header: Placeholder?) {
        // A null header hides the logo; any header other than PrimaryPlaceholder gets the icon
        // drawable.
        val logo = view<ImageView>(R.id.sp_logo)
        logo.visibility = if (header == null) View.GONE else View.VISIBLE
        logo.setImageResource(if (header is PrimaryPlaceholder) R.drawable.sp_logo else R.drawable.sp_logo_icon)
    }

    /** A countdown shows its number, ActiveTally the next-screen arrow, IdleTally the close cross. */
    fun setFooter(isVideo: Boolean, footer: Tally?) {
        // Example: a Counter with count 5 shows "5" with neither arrow nor cross; an IdleTally
        // shows the cross and enables closing; a null footer hides the container.
        val container = view<View>(R.id.sp_close_container)
        // A footer appearing on a running screen fades in; a new screen shows it at once.
        if (!isVideo && footer != null && container.visibility != View.VISIBLE) {
            container.alpha = 0f
            container.animate().alpha(1f)
        }
        container.visibility = if (footer == null) View.GONE else View.VISIBLE
        closeEnabled = footer is ActiveTally || footer is IdleTally
        view<TextView>(R.id.sp_close_text).text = (footer as? Counter)?.count?.toString().orEmpty()
        view<View>(R.id.sp_close_arrow).visibility = if (footer is ActiveTally) View.VISIBLE else View.GONE
        view<View>(R.id.sp_close_cross).visibility = if (footer is IdleTally) View.VISIBLE else View.GONE
    }

    /** A VideoSize shows the video at its ratio; otherwise the playable page is shown. */
    fun setBanner(banner: SizeSpec?) {
        // Example: a VideoSize shows only the video, sized by it; null or any other SizeSpec hides
        // and stops the video and shows the page.
        val video = banner is VideoSize
        videoView.videoSize = banner as? VideoSize
        videoView.visibility = if (video) View.VISIBLE else View.GONE
        webView.visibility = if (video) View.GONE else View.VISIBLE
        if (video) return
        videoView.stop()
        webView.show()
    }

    fun setFrame(frame: FrameConfig?) {
        val container = view<View>(R.id.sp_close_container)
        val params = container.layoutParams as FrameLayout.LayoutParams
        // With no frame the close container falls back to TopEndFrame's gravity; the params are
        // set back so the new gravity takes effect.
        params.gravity = (frame ?: TopEndFrame).gravity
        container.layoutParams = params
    }

    fun setProgress(progress: Progress?) {
        val bar = view<ProgressBar>(R.id.sp_progress)
        bar.visibility = if (progress == null) View.GONE else View.VISIBLE
        if (progress == null) return
        // max is set before progress because ProgressBar clamps progress to the current max; e.g.
        // allTime 30000 and currentTime 12000 fill 40% of the bar.
        bar.max = progress.allTime
        bar.progress = progress.currentTime
    }

    fun setEndCard(endCard: EndCardConfig?) {
        view<View>(R.id.sp_splash_container).visibility = if (endCard == null) View.GONE else View.VISIBLE
        // A null end card hides the container and also clears the title.
        view<TextView>(R.id.sp_splash_title).text = endCard?.title
    }

    fun setButton(button: ButtonConfig?) {
        view<View>(R.id.sp_store_get_container).visibility = if (button is GetButtonConfig) View.VISIBLE else View.GONE
        view<View>(R.id.sp_store_native_click_container).visibility = if (button is StorePanelConfig) View.VISIBLE else View.GONE
        // A GetButtonConfig with a null name keeps whatever text the label already had.
        when (button) {
            is GetButtonConfig -> button.name?.let { view<TextView>(R.id.sp_store_get_button).text = it }
            is StorePanelConfig -> {
                view<TextView>(R.id.sp_store_native_title).text = button.name
                view<TextView>(R.id.sp_store_native_rating).text = button.rating
            }
            null -> Unit
        }
    }

    /**
     * A null url loads nothing; the load runs on the io context inside imageScope.
     */
    fun loadImage(view: ImageView, url: HttpUrl?) {
        url ?: return
        imageScope.launch(coroutineContexts.io + ignoreErrorCoroutineContext) { BitmapLoadCoroutine(this@HostActivity, url, view).load() }
    }

    // endregion

    // region Navigation

    fun resolveIntent(file: File): Intent = StoreIntentFactory.createStoreIntent(this, file)

    /**
     * The result of openDeepLink is dropped, so a url no app can open does nothing.
     */
    fun openUrl(url: String) {
        openDeepLink(url)
    }

    /**
     * Returns false rather than throwing when no installed app handles the link's ACTION_VIEW
     * intent.
     */
    fun openDeepLink(link: String): Boolean = try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    // endregion

    // region Playable page

    override fun onTap(x: Float, y: Float) { presenter?.onPlayableTap(x, y) }

    /**
     * With no presenter these page callbacks are dropped.
     */
    override fun onClose() { presenter?.handleClose() }

    override fun onEvent(name: String, value: String?) { presenter?.trackGatedEvent(name, value) }

    /**
     * Links go straight to openUrl, without the presenter.
     */
    override fun onLink(url: String) = openUrl(url)

    override fun onWebError(error: SayPromoThrowable.Web) { presenter?.onWebError(error) }

    // endregion

    private fun onClick(id: Int, action: () -> Unit) = view<View>(id).setOnClickListener { action() }

    /**
     * Throws NullPointerException if the inflated layout has no view with this id.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!
}
