/*
 * Zero-argument function that calls the owner's createProvider on every invocation.
 */
package pellevan.saypromo.ads

private class OwnerLambda(
    private val owner: SdkComponents,
) : () -> AdProvider? {
    override fun invoke(): AdProvider? {
        return owner.createProvider()
    }
}
