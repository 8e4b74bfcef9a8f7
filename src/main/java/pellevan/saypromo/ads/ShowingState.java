/*
 * Holds the config, request info and show callback of an ad that is on screen as one AdLoadable
 * value. The constructor sets all three fields once, and the getters only read them back.
 */
package pellevan.saypromo.ads;

import pellevan.saypromo.SayPromoAdShowCallback;

/**
 * The ad screen is open; its events go to the callback.
 */
public final class ShowingState implements AdLoadable {
    private final AdConfig config;
    private final AdRequestInfo info;
    private final SayPromoAdShowCallback callback;

    /**
     * No argument is checked, so a null passes straight through to its getter.
     */
    public ShowingState(AdConfig config, AdRequestInfo info, SayPromoAdShowCallback callback) {
        this.config = config;
        this.info = info;
        this.callback = callback;
    }

    public AdConfig getConfig() {
        return config;
    }

    public AdRequestInfo getInfo() {
        return info;
    }

    public SayPromoAdShowCallback getCallback() {
        return callback;
    }
}
