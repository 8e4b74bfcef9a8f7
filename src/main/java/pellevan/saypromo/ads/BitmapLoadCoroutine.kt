/*
 * Loads a bitmap for the URL in the caller's context, then switches to the loader's main context
 * to apply it to the image view through BitmapSetter.
 */
package pellevan.saypromo.ads

import android.widget.ImageView
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

internal class BitmapLoadCoroutine(
    private val loader: HostActivity,
    private val url: HttpUrl,
    private val view: ImageView
) {
    suspend fun load() {
        val bitmap = (loader.bitmapLoader as BitmapLoader).loadBitmap(url)
        val setter = BitmapSetter(view, bitmap)
        val mainContext = loader.coroutineContexts.main
        withContext(mainContext) {
            setter()
        }
    }
}
