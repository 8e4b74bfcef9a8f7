/*
 * Reads the app's cache, files and external cache directories from the context once, at
 * construction; the getters return those stored values.
 */
package pellevan.saypromo.ads;

import android.content.Context;

import java.io.File;

public final class StorageDirectories implements StorageDirectoriesSource {
    private final File cacheDir;
    final Context context;
    private final File externalCacheDir;
    private final File filesDir;

    StorageDirectories(final Context context) {
        this.context = context;
        cacheDir = context.getCacheDir();
        filesDir = context.getFilesDir();
        externalCacheDir = findExternalCacheDir();
    }

    /**
     * Any throwable from getExternalCacheDir is swallowed and null is stored, so callers must
     * handle a null external directory.
     */
    private final File findExternalCacheDir() {
        try {
            return context.getExternalCacheDir();
        } catch (final Throwable ignored) {
        }

        return null;
    }

    public final File getExternalCacheDir() {
        return externalCacheDir;
    }

    public final File getCacheDir() {
        return cacheDir;
    }

    public final File getFilesDir() {
        return filesDir;
    }
}
