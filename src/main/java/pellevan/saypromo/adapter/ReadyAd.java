/*
 * Carries an ad that was just created and stored out of the locked section, so it can be loaded
 * there.
 */
package pellevan.saypromo.adapter;

import pellevan.saypromo.SayPromoAd;

public final class ReadyAd {
    public ReadyAd(SayPromoAd sayPromoAd) {
        this.ad = sayPromoAd;
    }

    public final SayPromoAd getAd() {
        return this.ad;
    }

    private final SayPromoAd ad;
}
