package pellevan.saypromo.ads

import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import okio.Source
import okio.buffer
import okio.sink
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.checkIsActive

/**
 * The second load step: downloads every file the AdConfig names (video, playable, store page)
 * into CacheManager's folder, each under a reservation of its size.
 */
internal class AdFilesLoader(
    bodyReader: Dependency<BodyReader>,
    reservation: Dependency<ReservationApi>,
    streamCopier: Dependency<StreamCopier>,
) {
    private val bodyReader: BodyReader by bodyReader
    private val reservation: ReservationApi by reservation
    private val streamCopier: StreamCopier by streamCopier

    suspend fun loadFiles(config: AdConfig) {
        val requests = mutableListOf<DownloadRequest>()
        when (val screens = config.screens) {
            is AdRequestPair -> {
                requests += screens.request.let { DownloadRequest(it.file, it.url, it.sizeLimit) }
                requests += screens.params.let { DownloadRequest(it.file, it.url, it.sizeLimit) }
            }
            is AdRequestHolder -> requests += screens.request.let { DownloadRequest(it.file, it.url, it.sizeLimit) }
            is AdLoadParamsHolder -> requests += screens.params.let { DownloadRequest(it.file, it.url, it.sizeLimit) }
        }
        config.storePage?.let { requests += DownloadRequest(it.file, it.url, it.size) }
        for (request in requests) {
            reservation.reserveAndRun(request.sizeLimit) {
                try {
                    streamCopier.copy(bodyReader.openSource(request.sourceUrl), request)
                } catch (e: IOException) {
                    throw SayPromoThrowable.IoFile(e.errorMessage())
                }
            }
        }
    }
}

/**
 * Writes a source into a download's cache file, failing once more than its size limit arrives.
 */
internal class StreamCopier {
    suspend fun copy(source: Source, request: DownloadRequest) {
        val file = request.cacheFile
        source.use { input ->
            file.sink().buffer().use { output ->
                val buffer = Buffer()
                var total = 0L
                while (true) {
                    checkIsActive()
                    val read = input.read(buffer, 8192)
                    if (read == -1L) break
                    total += read
                    if (total > request.sizeLimit) throw IOException("${file.name}: more than ${request.sizeLimit} bytes")
                    output.write(buffer, read)
                }
            }
        }
    }
}

interface BodyReader {
    suspend fun prefetch(url: HttpUrl)
    suspend fun openSource(url: HttpUrl): Source
    suspend fun fetchString(url: HttpUrl): String
}

/**
 * GETs a url through OkHttp and hands back its body; an error status fails with IOException.
 */
class NetworkClient internal constructor(httpClient: Dependency<OkHttpClient>) {
    private val httpClient: OkHttpClient by httpClient

    fun fetch(url: HttpUrl): Source {
        val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code}: $url")
        }
        return response.body!!.source()
    }
}

interface ReservationApi {
    suspend fun reserveAndRun(bytes: Long, command: suspend ReservationScope.() -> Unit)
}

/**
 * What a reserved command runs in: the reservation and the bytes it holds.
 */
class ReservationScope internal constructor(val reservation: ReservationApi, val reserved: Ref.LongRef)
