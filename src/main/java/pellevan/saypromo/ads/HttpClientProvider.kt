/*
 * Builds a new OkHttp client on each call, with a 40-second limit on the whole call.
 */
package pellevan.saypromo.ads

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class HttpClientProvider(private val owner: SdkComponents) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val timeUnit = TimeUnit.SECONDS
        builder.callTimeout(40, timeUnit)
        // In OkHttp a zero value disables these per-phase timeouts, so the call timeout is the
        // only bound left.
        builder.connectTimeout(0, timeUnit)
        builder.readTimeout(0, timeUnit)
        builder.writeTimeout(0, timeUnit)
        val httpClient = builder.build()
        return httpClient
    }
}
