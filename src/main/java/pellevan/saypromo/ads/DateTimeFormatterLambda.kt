/*
 * Factory that creates a new DateTimeFormatter each time it is invoked.
 */
package pellevan.saypromo.ads

import pellevan.shared.common.DateTimeFormatter

internal class DateTimeFormatterLambda(private val owner: SdkComponents) : () -> Any? {
    override fun invoke(): Any? = DateTimeFormatter()
}
