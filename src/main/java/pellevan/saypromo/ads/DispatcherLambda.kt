/*
 * Supplies DispatcherContexts built from the Main and IO dispatchers, in that order, whenever
 * invoked.
 */
package pellevan.saypromo.ads

import kotlinx.coroutines.Dispatchers

internal class DispatcherLambda(private val sdkComponents: SdkComponents) :
    () -> DispatcherContexts {

    override fun invoke() = DispatcherContextsFactory.create(Dispatchers.Main, Dispatchers.IO)
}
