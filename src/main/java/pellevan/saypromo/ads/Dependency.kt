package pellevan.saypromo.ads

import kotlin.reflect.KProperty

/**
 * A lazy source of one SDK part of type T.
 */
interface Dependency<out T> {
    fun get(): T

    operator fun invoke(): T = get()
}

typealias Provider<T> = Dependency<T>

/**
 * Lets `val part: Part by provider` read the part on every access.
 */
@Suppress("UNCHECKED_CAST")
operator fun <T> Dependency<*>.getValue(thisRef: Any?, property: KProperty<*>): T = get() as T
