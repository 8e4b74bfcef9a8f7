/*
 * Factory that creates a new CurrentDuration each time it is invoked.
 */
package pellevan.saypromo.ads

import pellevan.shared.platform.CurrentDuration

internal class CurrentDurationLambda(private val owner: SdkComponents) : () -> Any? {
    override fun invoke(): Any? = CurrentDuration()
}
