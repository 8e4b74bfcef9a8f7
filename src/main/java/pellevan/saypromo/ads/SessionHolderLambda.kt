/*
 * Produces a session holder from SessionHolderFactory whenever it is invoked.
 */
package pellevan.saypromo.ads

internal class SessionHolderLambda(
    private val container: SdkComponents
): () -> Any? {
    override fun invoke(): Any? {
        return SessionHolderFactory.createSessionHolder()
    }
}
