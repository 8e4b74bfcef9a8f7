/*
 * Describes one download as a RequestSpec: the url to fetch, the cache file to write and a size
 * limit.
 */
package pellevan.saypromo.ads;

import java.io.File;

import okhttp3.HttpUrl;

final class DownloadRequest implements RequestSpec {
    /**
     * Values are stored without checks, so a null file or url, or any long limit including zero or
     * a negative one, is accepted here.
     */
    public DownloadRequest(File file, HttpUrl httpUrl, long sizeLimit) {
        this.cacheFile = file;
        this.sourceUrl = httpUrl;
        this.sizeLimit = sizeLimit;
    }

    public final File getCacheFile() {
        return this.cacheFile;
    }

    public final HttpUrl getSourceUrl() {
        return this.sourceUrl;
    }

    public final long getSizeLimit() {
        return this.sizeLimit;
    }

    private final File cacheFile;
    private final HttpUrl sourceUrl;
    private final long sizeLimit;
}
