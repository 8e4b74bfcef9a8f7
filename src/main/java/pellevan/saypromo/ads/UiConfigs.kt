package pellevan.saypromo.ads

import android.view.Gravity
import okhttp3.HttpUrl

/**
 * Where the close control sits on the screen; each kind of AdSource has its own corner.
 */
internal sealed class FrameConfig(val gravity: Int)

internal object TopEndFrame : FrameConfig(Gravity.TOP or Gravity.END)

internal object TopStartFrame : FrameConfig(Gravity.TOP or Gravity.START)

internal object BottomEndFrame : FrameConfig(Gravity.BOTTOM or Gravity.END)

internal object BottomStartFrame : FrameConfig(Gravity.BOTTOM or Gravity.START)

/** The final end card: its title and the image preloaded while the playable runs. */
internal class EndCardConfig(val title: String?, val imageUrl: HttpUrl?)

/** The store control shown once the screen's time rule is met. */
internal sealed class ButtonConfig

internal class GetButtonConfig(val name: String?) : ButtonConfig()

/** The native store panel: app name, store url and rating text. */
internal class StorePanelConfig(val name: String?, val url: HttpUrl?, val rating: String?) : ButtonConfig()
