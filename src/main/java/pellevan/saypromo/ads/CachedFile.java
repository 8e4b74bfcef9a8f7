/*
 * Immutable record that pairs a local File with an HttpUrl and a size, all fixed at construction
 * and read back through getters.
 */
package pellevan.saypromo.ads;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * Cached file descriptor with backing file and metadata.
 */
public final class CachedFile {
    private final File file;
    private final HttpUrl url;
    /**
     * Stored as given; nothing here compares it with the real length of the file.
     */
    private final long size;

    public CachedFile(final File file, final HttpUrl url, final long size) {
        this.file = file;
        this.url = url;
        this.size = size;
    }

    public final File getFile() {
        return file;
    }

    public final HttpUrl getUrl() {
        return url;
    }

    public final long getSize() {
        return size;
    }
}
