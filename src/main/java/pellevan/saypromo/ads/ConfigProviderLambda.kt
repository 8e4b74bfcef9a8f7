/*
 * Factory that supplies the SDK config through SdkComponents.provideConfig for its owner.
 */
package pellevan.saypromo.ads

internal class ConfigProviderLambda(private val owner: SdkComponents) : () -> Any? {
    override fun invoke(): Any? = SdkComponents.provideConfig(owner)
}
