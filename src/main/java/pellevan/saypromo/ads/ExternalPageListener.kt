/*
 * Routes playable callbacks to the ExternalPageActivity. Events go to its adScreenApi2, links open
 * through openUrl, and a close reports external_page_close before finishing the activity. A tap
 * reports a tap event and a click at external_page, then opens a target chosen by the session
 * payload's type.
 */
package pellevan.saypromo.ads

import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.ads.ExternalPageActivity.Companion.openUrl
import pellevan.shared.platform.CatalogueManager

public class ExternalPageListener internal constructor(
    private val sessionState: SessionState,
    private val activity: ExternalPageActivity,
) : PlayableListener {

    override fun onEvent(name: String, value: String?) {
        activity.adScreenApi2.onEvent(name, value)
    }

    override fun onLink(url: String) {
        activity.openUrl(url)
    }

    override fun onClose() {
        activity.adScreenApi2.onEvent("external_page_close", null)
        activity.finish()
    }

    override fun onWebError(error: SayPromoThrowable.Web) = Unit

    override fun onTap(x: Float, y: Float) {
        // With no payload the tap is dropped entirely, with no event or click reported.
        val payload = sessionState.getPayload() ?: return
        activity.adScreenApi2.onEvent("external_page_tap", null)
        activity.adScreenApi2.onClick(x, y, CLICK_PLACE_EXTERNAL_PAGE)
        when (payload) {
            is PairPayload -> {
                val uri = payload.deepLink
                // The deep link is tried first, and the url is opened only when the deep link fails
                // to open.
                val ok = activity.openUrl(uri)
                if (ok) return
                activity.openUrl(payload.url)
            }
            is TextPayload -> activity.openUrl(payload.text)
            is HtmlPayload -> CatalogueManager.show(activity, "saypromo", payload.appId)
        }
    }

    private companion object {
        private const val CLICK_PLACE_EXTERNAL_PAGE = "external_page"
    }
}
