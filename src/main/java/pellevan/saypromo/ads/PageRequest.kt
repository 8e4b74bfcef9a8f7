package pellevan.saypromo.ads

/**
 * The ad server's answer, one JSON object whose keys are these property names. Urls are strings;
 * "kind" and "frame" values name the SDK's own choices (see the mappers).
 */
class PageRequest(
    /** Switches EventsTracker's debug events on. */
    val debug: Boolean,
    val creative: CreativeData,
    val startUrl: String,
    val clickUrl: String,
    val impressionUrl: String,
    val rewardUrl: String,
    val errorUrl: String,
    val eventsUrl: String,
    val iconUrl: String?,
    /** The store page shown on a tap, cached as a file. */
    val externalPage: FileData?,
    val isDeepLink: Boolean,
    val linkUrl: String,
    val storeId: String?,
    val deepLink: String?,
    /** The end card. */
    val splash: SplashData?,
)

/** At least one of the two screens. */
class CreativeData(val video: ScreenData?, val playable: ScreenData?)

/**
 * One screen: its file (url, size in bytes), its countdown/delay rule, header ("A"/"B"), frame
 * ("A".."E", null = none) and button. Video only: width, height, skippable, tapDelay (ms before
 * taps count) and tap ("store" opens the store page, else the next screen).
 */
class ScreenData(
    val url: String,
    val size: Long,
    val time: TimeRule?,
    val header: String,
    val frame: String?,
    val button: ButtonData?,
    val width: Int,
    val height: Int,
    val skippable: Boolean,
    val tapDelay: Long,
    val tap: String?,
)

/** kind "countdown", "delay" or "now"; ms for the first two. */
class TimeRule(val kind: String, val ms: Long)

/** A "get" button (no url) or, with a store url, the native store panel with its rating. */
class ButtonData(val name: String, val icon: String, val url: String?, val rating: String?)

class FileData(val url: String, val size: Long)

/** The end card: its rule, header, title and image. */
class SplashData(val time: TimeRule?, val header: String, val title: String, val imageUrl: String)
