package pellevan.saypromo.ads

/**
 * Each invoke returns whatever createSessionHolder() yields, and nothing is cached here.
 */
internal class PlatformInfoLambda(
    private val container: SdkComponents
): () -> Any? {
    override fun invoke(): Any? {
        return SessionHolderFactory.createSessionHolder()
    }
}
