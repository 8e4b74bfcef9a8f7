/*
 * Hands Session creation to the owning SdkComponents on every invocation.
 */
package pellevan.saypromo.ads

internal class SessionProvider(private val owner: SdkComponents) : () -> Session {
    override fun invoke(): Session {
        return owner.createSession()
    }
}
