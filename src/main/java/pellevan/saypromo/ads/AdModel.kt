package pellevan.saypromo.ads

/**
 * The header kind of a screen: A shows the primary header, B the default one.
 */
sealed interface AdFormat

object PrimaryHeader : AdFormat

object DefaultHeader : AdFormat

/**
 * The video's own size in pixels.
 */
class AdObserver(val height: Int, val width: Int)

/**
 * One load of one ad: when it started (wall-clock ms), where it is placed, its request id (also the
 * base name of its cached files) and the bid response it carries.
 */
class AdRequestInfo(
    val timestamp: Long,
    val placeId: String,
    val requestId: String,
    val bidResponse: String?,
    @Suppress("UNUSED_PARAMETER") marker: Int,
)

/**
 * Opens the ad screen once the controller has accepted a show.
 */
fun interface ShowListener {
    fun start()
}

internal fun Throwable.errorMessage(): String = message ?: javaClass.simpleName
