/*
 * Builds a new AppInfo from the container's placeholder on every invocation.
 */
package pellevan.saypromo.ads

import pellevan.shared.platform.AppInfo

internal class AppInfoLambda(
    private val container: SdkComponents
): () -> Any? {
    override fun invoke(): Any? {
        return AppInfo(container.placeholder)
    }
}
