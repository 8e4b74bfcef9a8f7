package pellevan.saypromo.widget

import android.content.Context
import android.util.AttributeSet
import pellevan.saypromo.ads.VideoPlayer

/** The ad screen's video view, as the layout names it. */
internal class SayPromoVideoPlayerView(context: Context, attrs: AttributeSet?) : VideoPlayer(context, attrs)
