package pellevan.saypromo.ads

internal class ProfileProvider(private val owner: SdkComponents) : () -> Timer {
    override fun invoke(): Timer {
        // Each call asks TimerFactory for a Timer and caches nothing here.
        return TimerFactory.create()
    }
}
