/*
 * Sends tracking pings as fire-and-forget GET requests from the shared coroutine scope. The
 * client, the scope and the dispatchers are read through Dependency delegates.
 */
package pellevan.saypromo.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import pellevan.shared.util.ignoreErrorCoroutineContext

/**
 * Sends tracking urls: one GET each on the IO dispatcher, without waiting; failures are dropped.
 */
class UrlSender internal constructor(
    httpClient: Dependency<OkHttpClient>,
    coroutineScope: Dependency<CoroutineScope>,
    coroutineContexts: Dependency<DispatcherContexts>,
) : EventsEngine {
    private val httpClient: OkHttpClient by httpClient
    private val coroutineScope: CoroutineScope by coroutineScope
    private val coroutineContexts: DispatcherContexts by coroutineContexts

    fun send(url: HttpUrl) {
        // Each call launches its own coroutine and returns at once, so callers never block on the
        // network, and several urls can be in flight together.
        coroutineScope.launch(coroutineContexts.io + ignoreErrorCoroutineContext) {
            // The response is closed right away without reading its body; closing it lets OkHttp
            // release the connection.
            httpClient.newCall(Request.Builder().url(url).build()).execute().close()
        }
    }
}
