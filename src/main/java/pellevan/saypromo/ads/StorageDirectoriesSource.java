package pellevan.saypromo.ads;

/**
 * Source of storage directories.
 */
public interface StorageDirectoriesSource {

}
