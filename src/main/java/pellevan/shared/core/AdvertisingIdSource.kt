package pellevan.shared.core

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks Google Play services for the advertising id off the main thread; a failure is thrown to the caller.
 */
class AdvertisingIdSource(private val context: Context) {
    suspend fun load(): String? = withContext(Dispatchers.IO) {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }
}
