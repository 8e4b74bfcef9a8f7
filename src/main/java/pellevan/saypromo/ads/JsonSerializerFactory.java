/*
 * Wraps a Gson provider in a new JsonSerializer on every call.
 */
package pellevan.saypromo.ads;

public abstract class JsonSerializerFactory {
    public static final JsonSerializer createJsonSerializer(final AdProvider gsonProvider) {
        return new JsonSerializer(gsonProvider);
    }
}
