package pellevan.saypromo.ads;

public abstract class CacheManagerFactory {
    /**
     * Argument order matters: the directories go first and the version cache second, as
     * CacheManager receives them.
     */
    public static final CacheManager createCacheManager(AdProvider cacheDirectories, AdProvider versionCache) {
        return new CacheManager(cacheDirectories, versionCache);
    }
}
