package pellevan.saypromo.ads

internal class ProfileProvider(private val owner: SdkComponents) : () -> Timer {
    override fun invoke(): Timer {
        // Each call asks TimerFactory2 for a Timer and caches nothing here.
        return TimerFactory2.create()
    }
}
