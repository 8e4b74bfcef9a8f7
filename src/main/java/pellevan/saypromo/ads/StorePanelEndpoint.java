package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * The native store panel: the app's name, icon and store link, and its rating as settings.
 */
public final class StorePanelEndpoint implements Endpoint {
    private final String name;
    private final HttpUrl iconUrl;
    private final HttpUrl url;
    private final String settings;

    public StorePanelEndpoint(String name, HttpUrl iconUrl, HttpUrl url, String settings) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
        this.settings = settings;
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

    public String getSettings() {
        return settings;
    }
}
