/*
 * Supplies a CoroutineScope by calling DefaultCoroutineScope() each time the function is invoked.
 */
package pellevan.saypromo.ads

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.util.DefaultCoroutineScope

internal class CoroutineScopeLambda(private val sdkComponents: SdkComponents) :
    () -> CoroutineScope {

    override fun invoke() = DefaultCoroutineScope()
}
