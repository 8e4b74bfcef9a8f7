package pellevan.saypromo.ads;

public abstract class ResultFactory2 {
    /**
     * Returns a new FileSystemStorageSpace on every call; nothing is cached or shared.
     */
    public static final FileSystemStorageSpace createResult() {
        return new FileSystemStorageSpace();
    }
}
