/*
 * Holds the store panel data returned by the server as an Endpoint value. The constructor sets the
 * four fields once, and the getters only read them back.
 */
package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * The native store panel: the app's name, icon and store link, and its rating.
 */
public final class StorePanelEndpoint implements Endpoint {
    private final String name;
    private final HttpUrl iconUrl;
    private final HttpUrl url;
    /**
     * The rating is kept as text, so no number format or range is enforced here.
     */
    private final String rating;

    public StorePanelEndpoint(String name, HttpUrl iconUrl, HttpUrl url, String rating) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public HttpUrl getIconUrl() {
        return iconUrl;
    }

    public HttpUrl getUrl() {
        return url;
    }

    public String getRating() {
        return rating;
    }
}
