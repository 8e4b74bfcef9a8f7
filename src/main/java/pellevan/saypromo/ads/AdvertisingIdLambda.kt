/*
 * Supplies an AdvertisingIdManager built from the container's placeholder each time it is invoked.
 */
package pellevan.saypromo.ads

import pellevan.shared.manager.AdvertisingIdManager

internal class AdvertisingIdLambda(
    private val container: SdkComponents
): () -> Any? {
    override fun invoke(): Any? {
        return AdvertisingIdManager(container.placeholder)
    }
}
