package pellevan.shared.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * What the page may do to the screen showing it; both run on the main thread.
 */
class ActivityBridge(private val activity: Activity) {
    fun close() {
        activity.runOnUiThread { activity.finish() }
    }

    fun openStore(url: String) {
        activity.runOnUiThread {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
