/*
 * Gives any value, null included, its toString text; a null receiver yields the string "null".
 */
@file:JvmName("AnyKt")

package pellevan.shared.util

public val Any?.asString: String
    get() = toString()
