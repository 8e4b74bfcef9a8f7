/*
 * Performs the HTTP exchange of the first load step. The url comes from AdUrlBuilder for the
 * placement, with the request id added, the bid response is posted as its body, and the answer's
 * text is returned. Each failure stage is mapped to its own SayPromoThrowable case.
 */
package pellevan.saypromo.ads

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pellevan.saypromo.SayPromoThrowable

/**
 * Sends the ad request (AdUrlBuilder's request url plus the request id) with the bid response as
 * its POST body, and returns the answer's text.
 */
internal class AdLoaderStepJson(
    httpClient: Dependency<OkHttpClient>,
    urlBuilder: Dependency<AdUrlBuilder>,
) {
    private val httpClient: OkHttpClient by httpClient
    private val urlBuilder: AdUrlBuilder by urlBuilder

    fun load(requestInfo: AdRequestInfo, id: String): String {
        // Appends id to whatever query the built url already holds, e.g. id "r1" adds id=r1.
        val url = urlBuilder.buildRequestUrl(requestInfo.placeId).newBuilder().addQueryParameter("id", id).build()
        // A null bid response still sends a POST, with an empty UTF-8 text body.
        val body = (requestInfo.bidResponse ?: "").toRequestBody("text/plain; charset=utf-8".toMediaType())
        val response = try {
            httpClient.newCall(Request.Builder().url(url).post(body).build()).execute()
        } catch (e: IOException) {
            // Any IOException while executing, including timeouts, is reported as NoInternet.
            throw SayPromoThrowable.NoInternet(e.errorMessage())
        }
        return response.use {
            // A non-2xx status becomes Server with its code, e.g. "HTTP 503"; use closes the
            // response either way.
            if (!it.isSuccessful) throw SayPromoThrowable.Server("HTTP ${it.code}")
            try {
                // A missing body gives an empty string rather than an error.
                it.body?.string() ?: ""
            } catch (e: IOException) {
                // A failure while reading an accepted body is reported as IoServer, distinct from
                // the NoInternet of the call itself.
                throw SayPromoThrowable.IoServer(e.errorMessage())
            }
        }
    }
}
