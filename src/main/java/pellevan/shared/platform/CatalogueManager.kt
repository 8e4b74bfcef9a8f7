/*
 * Validates a catalogue url and hands it to WebViewManager, keeps one shared event callback, and
 * opens PelleVanCatalogueActivity for a placement. Both init and show throw
 * IllegalArgumentException before doing any work when trimOrNullIfBlank turns their required
 * argument into null.
 */
package pellevan.shared.platform

import android.content.Context
import android.content.Intent
import kotlin.jvm.JvmStatic
import pellevan.shared.activity.PelleVanCatalogueActivity
import pellevan.shared.core.WebViewManager
import pellevan.shared.util.trimOrNullIfBlank

object CatalogueManager {
    interface EventCallback {
        fun onEvent(name: String, extra1: String)
    }

    @JvmStatic
    public fun init(context: Context, url: String?, disableCache: Boolean) {
        val enableCache = !disableCache

        val urlNotNull = url.trimOrNullIfBlank() ?: throw IllegalArgumentException("url is null or blank")

        // Anything loadUrl throws, Errors included, is caught and dropped, so a valid url never
        // makes init throw.
        try {
            WebViewManager.loadUrl(context, urlNotNull, enableCache)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * There is one slot: each set replaces the previous callback, and null clears it.
     */
    private var eventCallback: EventCallback? = null

    @JvmStatic
    public fun setEventCallback(callback: EventCallback?) {
        eventCallback = callback
    }

    @JvmStatic
    public fun getEventCallback(): EventCallback? {
        return eventCallback
    }

    @JvmStatic
    public fun show(context: Context, placement: String?, params: String?) {
        val placementNotNull = placement.trimOrNullIfBlank() ?: throw IllegalArgumentException("placement is null or blank")
        // Params are optional, so a blank value becomes null and is still put as the extra.
        val paramsNotBlank = params.trimOrNullIfBlank()
        WebViewManager.isLocalMode

        val intent =
            Intent(context, PelleVanCatalogueActivity::class.java).apply {
                putExtra("key_params", paramsNotBlank)
                putExtra("key_placement", placementNotNull)
                // This flag is required when context is not an Activity, such as an application
                // context, because startActivity from outside an activity needs a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        context.startActivity(intent)
    }
}
