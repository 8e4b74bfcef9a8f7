package pellevan.saypromo.ads;

public abstract class ResultFactory {
    /**
     * Returns a new FileSystemStorageSpace on every call; nothing is cached.
     */
    public static final FileSystemStorageSpace createResult() {
        return new FileSystemStorageSpace();
    }
}
