/*
 * Fetches an image over the network and decodes it into a Bitmap. The result is null when
 * BitmapFactory cannot decode the bytes.
 */
package pellevan.saypromo.ads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import okhttp3.HttpUrl
import okio.buffer
import pellevan.shared.util.checkIsActive

internal class BitmapLoader(private val networkClientProvider: AdProvider) : BitmapLoaderContract {
    private val networkClient get() = networkClientProvider.get() as NetworkClient

    override suspend fun loadBitmap(url: HttpUrl): Bitmap? =
        networkClient.fetch(url).buffer().inputStream().use { decodeStream(it) }

    private suspend fun decodeStream(stream: InputStream): Bitmap? {
        // A cancelled coroutine stops here, before the blocking decode runs, and use still closes
        // the stream.
        checkIsActive()
        return BitmapFactory.decodeStream(stream)
    }
}
