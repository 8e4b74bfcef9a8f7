/*
 * Finishes the external page activity, reporting an external_page_close event first only when
 * initialized2 is set.
 */
package pellevan.saypromo.ads

internal class ExternalPageCloseAction(
    private val activity: ExternalPageActivity
) : () -> Unit {

    override fun invoke() {
        if(activity.initialized2) {
            activity.adScreenApi2.onEvent("external_page_close", null)
        }
        activity.finish()
    }
}
