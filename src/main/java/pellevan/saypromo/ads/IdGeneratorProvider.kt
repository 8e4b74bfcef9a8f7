/*
 * Supplies a fresh IdGenerator on each invocation, with nothing cached or shared.
 */
package pellevan.saypromo.ads

import pellevan.shared.common.IdGenerator

internal class IdGeneratorProvider(private val owner: SdkComponents) : () -> IdGenerator {
    override fun invoke(): IdGenerator {
        return IdGenerator()
    }
}
