/*
 * A factory function named after its interface, returning a new TimestampFormatter as a
 * DateTimeFormatter.
 */
@file:JvmName("DateTimeFormatterKt")

package pellevan.shared.common

internal fun DateTimeFormatter(): DateTimeFormatter = TimestampFormatter()
