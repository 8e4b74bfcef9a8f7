@file:JvmName("StringKt")

package pellevan.shared.util

/**
 * The empty string, shared by every caller that needs a non-null fallback.
 */
public fun emptyString(): String = ""

/**
 * Trimmed text, or null when it is null, empty or only whitespace.
 */
public fun String?.trimOrNullIfBlank(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/**
 * Trimmed text, or the empty string for null.
 */
public fun String?.trimOrEmpty(): String = this?.trim() ?: emptyString()

public val String?.orEmpty: String
    get() = this ?: emptyString()

public val String?.trim: String
    get() = trimOrEmpty()
