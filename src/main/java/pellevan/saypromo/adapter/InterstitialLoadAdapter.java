/*
 * Connects one SayPromo ad load to a MAX interstitial listener. loadInterstitialAd creates one
 * instance for each load attempt. A success is passed on as a loaded ad. An error first goes
 * through SayPromoMaxAdapter.toAdapterError, which picks the MAX error code and attaches the
 * SayPromo message, and is then reported as a load failure.
 */
package pellevan.saypromo.adapter;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

import pellevan.saypromo.SayPromoAdLoadCallback;
import pellevan.saypromo.SayPromoAdLoadError;

public final class InterstitialLoadAdapter implements SayPromoAdLoadCallback {
    InterstitialLoadAdapter(MaxInterstitialAdapterListener maxInterstitialAdapterListener, SayPromoMaxAdapter sayPromoMaxAdapter) {
        this.listener = maxInterstitialAdapterListener;
        this.adapter = sayPromoMaxAdapter;
    }

    @Override // pellevan.saypromo.SayPromoAdLoadCallback
    public void onSuccess() {
        this.listener.onInterstitialAdLoaded();
    }

    @Override // pellevan.saypromo.SayPromoAdLoadCallback
    public void onError(SayPromoAdLoadError sayPromoAdLoadError) {
        MaxInterstitialAdapterListener maxInterstitialAdapterListener = this.listener;
        maxInterstitialAdapterListener.onInterstitialAdLoadFailed(SayPromoMaxAdapter.toAdapterError(this.adapter, sayPromoAdLoadError));
    }

    final MaxInterstitialAdapterListener listener;
    /**
     * Kept only so it can be passed to toAdapterError; nothing else on the adapter is read.
     */
    final SayPromoMaxAdapter adapter;
}
