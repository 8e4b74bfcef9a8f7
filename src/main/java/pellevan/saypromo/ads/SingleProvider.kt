package pellevan.saypromo.ads

/**
 * Creates the wrapped part on first use and hands out that one instance afterwards.
 */
class SingleProvider internal constructor(provider: AdProvider) : AdProvider {
    private val instance by lazy { provider.get() }

    override fun get(): Any? = instance
}
