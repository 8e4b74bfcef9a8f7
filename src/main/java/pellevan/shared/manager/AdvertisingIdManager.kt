package pellevan.shared.manager

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pellevan.shared.annotation.JaCoCoIgnoreGenerated
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.destroy

/**
 * Interface that provides the advertising id
 */
internal interface AdvertisingIdManager {

    /**
     * Returns the advertising id value.
     */
    fun getValue(): String

    /**
     * Suspends until an id is available; after the first load the cached value is returned.
     */
    suspend fun getOrLoad(): String

    companion object {

        /**
         * Gets the Advertising ID and returns result via [Callback].
         *
         * @param context Context used to create the [AdvertisingIdManager].
         * @param callback Callback that receives the Advertising ID string.
         */
        @JvmStatic
        @JaCoCoIgnoreGenerated
        fun getOrLoad(context: Context, callback: Callback) {
            // Each call gets its own scope, which is destroyed after the callback runs.
            val coroutineScope = DefaultCoroutineScope()
            val manager = AdvertisingIdManager(context)
            coroutineScope.launch(Dispatchers.IO) {
                val id = manager.getOrLoad()
                // The callback runs on a Dispatchers.IO thread, not the caller's thread.
                callback(id)
                coroutineScope.destroy()
            }
        }
    }

    /**
     * Callback interface used to return the Advertising ID value.
     */
    fun interface Callback {
        operator fun invoke(id: String)
    }
}
