/*
 * Produces a SystemInfo2 instance via SystemInfo2.create on each invocation.
 */
package pellevan.saypromo.ads

internal class SystemInfoLambda(
    private val container: SdkComponents
): () -> Any? {
    override fun invoke(): Any? {
        return SystemInfo2.create()
    }
}
