/*
 * Returns the service provider created by the container, on each call.
 */
package pellevan.saypromo.ads

internal class EventsTrackerLambda(
    private val container: SdkComponents
): () -> Any? {
    override fun invoke(): Any? {
        return container.createServiceProvider()
    }
}
