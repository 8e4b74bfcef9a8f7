/*
 * Forwards the events of one SayPromo interstitial show to the MAX listener. Displayed, hidden and
 * clicked map one to one. showInterstitialAd creates one instance for each show call.
 */
package pellevan.saypromo.adapter;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

import pellevan.saypromo.SayPromoAdShowCallback;
import pellevan.saypromo.SayPromoAdShowError;

public final class InterstitialShowAdapter implements SayPromoAdShowCallback {
    InterstitialShowAdapter(MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        this.listener = maxInterstitialAdapterListener;
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onDisplayed() {
        this.listener.onInterstitialAdDisplayed();
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onHidden() {
        this.listener.onInterstitialAdHidden();
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onClick() {
        this.listener.onInterstitialAdClicked();
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onError(SayPromoAdShowError sayPromoAdShowError) {
        // A show error that arrives after show() has returned is reported to MAX as hidden, not as
        // a display failure. Failures that show() returns at once are turned into
        // AD_DISPLAY_FAILED in showInterstitialAd.
        this.listener.onInterstitialAdHidden();
    }

    final MaxInterstitialAdapterListener listener;
}
