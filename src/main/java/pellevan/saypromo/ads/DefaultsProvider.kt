package pellevan.saypromo.ads

internal class DefaultsProvider(private val owner: SdkComponents) : () -> StorageSpaceFactory {
    override fun invoke(): StorageSpaceFactory {
        // Each call invokes createStorageSpaceFactory again and caches nothing here.
        return createStorageSpaceFactory()
    }
}
