/*
 * Predicate that accepts exactly the names SayPromo and SPCache, rejecting everything else.
 */
package pellevan.saypromo.ads

internal object CacheNameFilter : (String) -> Boolean {

    override fun invoke(name: String): Boolean = when (name) {
        "SayPromo",
        "SPCache" -> true
        else -> false
    }
}
