/*
 * Serializes system info either to a JSON string or to a Gson tree.
 */
package pellevan.shared.manager

import com.google.gson.JsonElement

internal interface JsonManager {
    fun serializeSystemInfoToString(): String
    fun serializeSystemInfoToJsonElement(): JsonElement
}
