/*
 * Static factory that exposes the package-private StorageDirectories constructor to other
 * packages.
 */
package pellevan.saypromo.ads;

import android.content.Context;

public abstract class StorageDirectoriesFactory {
    public static final StorageDirectories createStorageDirectories(final Context context) {
        return new StorageDirectories(context);
    }
}
