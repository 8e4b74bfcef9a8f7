/*
 * Groups what one ad load needs, as an AdLoadable: the request info, the SayPromo callback to
 * notify and the AdConfig. All three are stored as given and only read back.
 */
package pellevan.saypromo.ads;

import pellevan.saypromo.SayPromoAdLoadCallback;

public final class AdLoadBundle implements AdLoadable {
    public AdLoadBundle(AdRequestInfo adRequestInfo, SayPromoAdLoadCallback sayPromoAdLoadCallback,
                        AdConfig adConfig) {
        // The request info is kept in the field loader and returned by getInfo.
        this.loader = adRequestInfo;
        this.callback = sayPromoAdLoadCallback;
        this.config = adConfig;
    }

    public final AdConfig getConfig() {
        return this.config;
    }

    public final AdRequestInfo getInfo() {
        return this.loader;
    }

    public final SayPromoAdLoadCallback getCallback() {
        return this.callback;
    }

    private final AdConfig config;
    private final AdRequestInfo loader;
    private final SayPromoAdLoadCallback callback;
}
