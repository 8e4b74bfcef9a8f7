/*
 * Supplies an ApiClient from ApiClientFactory.create whenever the function is invoked.
 */
package pellevan.saypromo.ads

internal class ApiClientLambda(private val sdkComponents: SdkComponents) : () -> ApiClient {

    override fun invoke() = ApiClientFactory.create()
}
