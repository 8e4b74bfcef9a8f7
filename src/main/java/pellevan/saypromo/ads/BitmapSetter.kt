package pellevan.saypromo.ads

import android.graphics.Bitmap
import android.widget.ImageView
import okhttp3.HttpUrl

/** Loads an image from the network; null when the bytes are no image. */
internal interface BitmapLoaderContract {
    suspend fun loadBitmap(url: HttpUrl): Bitmap?
}

/** Puts a loaded bitmap on its view (main thread). */
internal class BitmapSetter(private val view: ImageView, private val bitmap: Bitmap?) : () -> Unit {
    override fun invoke() = view.setImageBitmap(bitmap)
}
