/*
 * Adapts a ComponentProvider to a no-argument function whose invocation calls its create().
 */
package pellevan.saypromo.ads

internal class ComponentProviderLambda(private val owner: ComponentProvider) : Function0<Any?> {

    override fun invoke(): Any? {
        return owner.create()
    }
}
