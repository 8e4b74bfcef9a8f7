/*
 * Returns a new FileSystemStorageSpace on each call.
 */
package pellevan.saypromo.ads;

public abstract class StorageSpaceFactory {
    public static final FileSystemStorageSpace createStorageSpace() {
        return new FileSystemStorageSpace();
    }
}
