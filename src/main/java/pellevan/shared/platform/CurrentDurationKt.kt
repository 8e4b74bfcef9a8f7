/*
 * A factory for a CurrentDuration backed by System.currentTimeMillis().
 */
@file:JvmName("CurrentDurationKt")

package pellevan.shared.platform

fun CurrentDuration(): CurrentDuration = object : CurrentDuration {
    override val value: Long get() = System.currentTimeMillis()
}
