package pellevan.saypromo.ads

internal class DefaultsProvider(private val owner: SdkComponents) : () -> ResultFactory {
    override fun invoke(): ResultFactory {
        // Each call invokes createResultFactory again and caches nothing here.
        return createResultFactory()
    }
}
