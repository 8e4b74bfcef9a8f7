package pellevan.shared.util

import android.app.Activity
import android.os.Build
import android.window.OnBackInvokedDispatcher

/**
 * Runs the screen's back action. The activity passes its onBackPressed here; on Android 13+ the
 * action is also registered for apps that opted in to the back-invoked callbacks (there the system
 * no longer calls onBackPressed).
 */
class BackPressedCallback(activity: Activity, private val action: () -> Unit) {
    init {
        if (Build.VERSION.SDK_INT >= 33) {
            activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) { action() }
        }
    }

    fun onBackPressed() = action()
}
