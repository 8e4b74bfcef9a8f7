/*
 * Predicate that accepts only the exact, case-sensitive name SayPromo.
 */
package pellevan.saypromo.ads

internal object SayPromoNameFilter : (String) -> Boolean {
    override fun invoke(name: String): Boolean = name == "SayPromo"
}
