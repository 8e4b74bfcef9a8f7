/*
 * Extension helpers for OkHttp's HttpUrl.Builder: one adds an Int query parameter in its string
 * form, the other overwrites the parameter whose value in url matches a given value.
 */
@file:JvmName("HttpUrlBuilders")

package pellevan.saypromo.ads

import okhttp3.HttpUrl
import pellevan.shared.util.asString

@JvmName("addQueryParameter")
public fun HttpUrl.Builder.withIntParameter(
    key: String,
    value: Int
): HttpUrl.Builder {
    return addQueryParameter(key, value.asString)
}

public fun HttpUrl.Builder.replaceQueryValue(
    url: HttpUrl,
    toBeReplacedValue: String?,
    newValue: String?
): HttpUrl.Builder {
    if (newValue == null) return this
    // The first name found holding the value wins; setQueryParameter replaces all of that name's
    // values with the single newValue.
    for (name in url.queryParameterNames) {
        if (url.queryParameterValues(name).find { it == toBeReplacedValue } != null) {
            return this.setQueryParameter(name, newValue)
        }
    }
    return this
}
