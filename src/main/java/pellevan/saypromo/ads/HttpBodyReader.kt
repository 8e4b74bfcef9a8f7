/*
 * Reads HTTP bodies through the shared NetworkClient in three ways. prefetch fetches a URL and
 * closes it at once, openSource returns a Source that the caller must close, and fetchString reads
 * the whole body as UTF-8 text.
 */
package pellevan.saypromo.ads

import okhttp3.HttpUrl
import okio.BufferedSource
import okio.GzipSource
import okio.Source
import okio.buffer
import pellevan.shared.util.checkIsActive

internal class HttpBodyReader(
    private val networkClientProvider: AdProvider,
) : BodyReader {
    private val networkClient get() = networkClientProvider.get() as NetworkClient

    override suspend fun prefetch(url: HttpUrl) {
        networkClient.fetch(url).close()
    }

    override suspend fun openSource(url: HttpUrl): Source {
        val src = networkClient.fetch(url)
        // Only the URL text decides gzip. A path like a.json.gz is decompressed, but one with a
        // query after .gz is passed through raw.
        return if (url.toString().endsWith(".gz")) GzipSource(src) else src
    }

    override suspend fun fetchString(url: HttpUrl): String =
        networkClient.fetch(url).buffer().use { readBody(it) }

    private suspend fun readBody(source: BufferedSource): String {
        // Stops a cancelled coroutine before it reads the whole body into memory.
        checkIsActive()
        return source.readString(Charsets.UTF_8)
    }
}
