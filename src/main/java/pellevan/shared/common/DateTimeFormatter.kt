package pellevan.shared.common

/**
 * Formats a wall-clock time given in milliseconds.
 */
interface DateTimeFormatter {
    fun format(value: Long): String
}
