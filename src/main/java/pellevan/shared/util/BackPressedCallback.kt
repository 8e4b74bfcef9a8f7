package pellevan.shared.util

import android.app.Activity

/**
 * Runs the screen's back action; the activity passes its onBackPressed here.
 */
class BackPressedCallback(@Suppress("UNUSED_PARAMETER") activity: Activity, private val action: () -> Unit) {
    fun onBackPressed() = action()
}
