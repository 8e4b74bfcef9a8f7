@file:JvmName("WebViewKt")

package pellevan.shared.util

import android.content.pm.ApplicationInfo
import android.webkit.WebView

/**
 * Lets a debuggable app's pages be inspected; release builds stay closed.
 */
public fun WebView.initDebuggingIfNeeded() {
    if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        WebView.setWebContentsDebuggingEnabled(true)
    }
}
