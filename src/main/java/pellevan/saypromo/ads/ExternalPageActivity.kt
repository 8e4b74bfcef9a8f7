/*
 * Shows an external page in a PlayableWebView, loaded from a File passed in the launching intent
 * and tied to the current ad session. onCreate finishes early if there is no session or no file.
 * It sets initialized only after both checks pass, and onPause, onResume and onDestroy test that
 * flag before they touch the view. Page events go to an ExternalPageListener, back presses go to a
 * callback with a close action, and openUrl hands a link to another app.
 */
package pellevan.saypromo.ads

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File
import pellevan.saypromo.R
import pellevan.shared.util.BackPressedCallback

internal abstract class ExternalPageActivity: Activity() {
    private var initialized = false

    private lateinit var adScreenApi: PlayerCallbacks
    private lateinit var backPressedCallback: BackPressedCallback
    private lateinit var webPlayerView: PlayableWebView

    companion object {
        @JvmStatic
        fun ExternalPageActivity.openUrl(url: String): Boolean {
            return try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                true
            } catch (ignored: Throwable) {
                false
            }
        }
    }

    val adScreenApi2: PlayerCallbacks
        get() = adScreenApi

    val initialized2: Boolean
        get() = initialized

    final override fun onDestroy() {
        if (initialized) {
            // The listener is cleared before teardown, so no page callbacks reach the finishing
            // activity.
            webPlayerView.setListener(null)
            webPlayerView.stopLoading()
            webPlayerView.destroy()
        }
        super.onDestroy()
    }

    final override
    fun onBackPressed() {
        backPressedCallback.onBackPressed()
    }

    final override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val session = ComponentsProvider.getComponents(this).getSessionProvider().get().getSession()
        if (session == null) {
            finish()
            return
        }

        // A missing extra finishes the activity, but a value that is not a File would make this
        // cast throw.
        val file = intent.getSerializableExtra("extra_file") as File?
        if (file == null) {
            finish()
            return
        }

        initialized = true

        adScreenApi = session.getListener()
        backPressedCallback = BackPressedCallback(this, ExternalPageCloseAction(this))

        setContentView(R.layout.sp_store)

        webPlayerView = findViewById<PlayableWebView>(R.id.sp_web_player)!!
        webPlayerView.setListener(ExternalPageListener(session, this))

        // The page loads before the shown event is reported, so the listener is already attached
        // when it fires.
        webPlayerView.loadPage(file)

        adScreenApi.onEvent("external_page_shown", null)
    }

    final override
    fun onPause() {
        if (initialized) {
            // The view is hidden while paused and shown again in onResume after super runs.
            webPlayerView.hide()
        }
        super.onPause()
    }

    final override
    fun onResume() {
        super.onResume()
        if (initialized) {
            webPlayerView.show()
        }
    }
}
