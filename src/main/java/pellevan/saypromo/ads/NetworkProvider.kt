/*
 * Hands NetworkClient creation to the owning SdkComponents on every invocation.
 */
package pellevan.saypromo.ads

internal class NetworkProvider(private val owner: SdkComponents) : () -> NetworkClient {
    override fun invoke(): NetworkClient {
        return owner.createNetwork()
    }
}
