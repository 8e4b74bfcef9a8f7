package pellevan.saypromo.ads

import com.google.gson.Gson
import com.google.gson.JsonParseException
import pellevan.saypromo.SayPromoThrowable

/**
 * The ads package's Gson wrapper: parses the ad server's answer and writes the token request.
 */
class JsonSerializer internal constructor(gson: Dependency<Gson>) {
    private val gson: Gson by gson

    fun parse(raw: String): PageRequest = try {
        gson.fromJson(raw, PageRequest::class.java)
    } catch (e: JsonParseException) {
        throw SayPromoThrowable.Parse(e.errorMessage())
    } ?: throw SayPromoThrowable.Parse("Empty answer: $raw")

    fun serialize(value: Any): String = gson.toJson(value)
}
