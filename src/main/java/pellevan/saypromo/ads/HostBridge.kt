package pellevan.saypromo.ads

import java.io.File

/**
 * The ad screen as the presenter reaches it: the files to prepare (the video, the playable page)
 * and the activity that renders its configs.
 */
internal interface HostBridge {
    val activity: HostActivity

    fun configure(onBackPress: File?, onAndroidBack: File?)
}
