/*
 * Deletes directory entries whose names the Kotlin predicate accepts, filtering through listFiles
 * and then removing each match recursively, so a matched subdirectory goes with all its contents.
 */
package pellevan.saypromo.ads;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

public abstract class FileCleaner
{
    /** Deletes every entry of the directory whose name the predicate accepts. */
    public static final void deleteMatching(final File directory, final Function1 filenamePredicate)
    {
        final File[] files = directory.listFiles(
            (dir, filename) -> matchesFilter(filenamePredicate, dir, filename)
        );

        // listFiles returns null when the path isn't a readable directory; in that case nothing is
        // deleted.
        if (files == null)
        {
            return;
        }

        for (final File file : files)
        {
            FilesKt.deleteRecursively(file);
        }
    }

    private static final boolean matchesFilter(
        final Function1 filenamePredicate, final File directory, final String filename)
    {
        // The predicate must return a non-null Boolean, since the result is unboxed.
        return ((Boolean) filenamePredicate.invoke(filename));
    }
}
