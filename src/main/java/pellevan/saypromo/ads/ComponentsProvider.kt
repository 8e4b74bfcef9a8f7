package pellevan.saypromo.ads

import android.content.Context

/**
 * Holds the process's one SdkComponents, built on first use from the application context.
 */
internal object ComponentsProvider {
    @Volatile
    private var components: SdkComponents? = null

    fun getComponents(context: Context): SdkComponents =
        components ?: synchronized(this) {
            components ?: SdkComponents(context.applicationContext).also { components = it }
        }
}
