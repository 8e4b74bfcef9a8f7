package pellevan.shared.platform

/**
 * The current wall-clock time in milliseconds, read anew on every access.
 */
interface CurrentDuration {
    val value: Long
}
