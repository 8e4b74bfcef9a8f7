/*
 * Endpoint variant that pairs a name with an HttpUrl; both are fixed at construction and exposed
 * through getters.
 */
package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

public final class UrlEndpoint implements Endpoint {
    private final String name;
    private final HttpUrl url;

    public UrlEndpoint(final String name, final HttpUrl url) {
        this.name = name;
        this.url = url;
    }

    public final String getName() {
        return name;
    }

    public final HttpUrl getUrl() {
        return url;
    }
}
