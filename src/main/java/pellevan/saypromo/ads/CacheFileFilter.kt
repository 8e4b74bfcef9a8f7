/*
 * Accepts the exact test file name or any file name that starts with SPCache.
 */
package pellevan.saypromo.ads

internal object CacheFileFilter : (String) -> Boolean {
    override fun invoke(filename: String): Boolean = filename == "SayPromoAdsTest.txt" || filename.startsWith("SPCache")
}
