/*
 * Supplies a Scheduler from SchedulerFactory.create each time the function is invoked.
 */
package pellevan.saypromo.ads

internal class SchedulerLambda(private val sdkComponents: SdkComponents) : () -> Scheduler {

    override fun invoke() = SchedulerFactory.create()
}
