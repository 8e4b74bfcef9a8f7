/*
 * Connects one SayPromo ad load to a MAX rewarded listener, in the same way as the interstitial
 * load bridge. Success becomes onRewardedAdLoaded. An error is converted by
 * SayPromoMaxAdapter.toAdapterError and then reported as a rewarded load failure. The adapter
 * reference serves only that conversion.
 */
package pellevan.saypromo.adapter;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import pellevan.saypromo.SayPromoAdLoadCallback;
import pellevan.saypromo.SayPromoAdLoadError;

public final class RewardedLoadAdapter implements SayPromoAdLoadCallback {
    RewardedLoadAdapter(MaxRewardedAdapterListener maxRewardedAdapterListener, SayPromoMaxAdapter sayPromoMaxAdapter) {
        this.listener = maxRewardedAdapterListener;
        this.adapter = sayPromoMaxAdapter;
    }

    @Override // pellevan.saypromo.SayPromoAdLoadCallback
    public void onSuccess() {
        this.listener.onRewardedAdLoaded();
    }

    @Override // pellevan.saypromo.SayPromoAdLoadCallback
    public void onError(SayPromoAdLoadError sayPromoAdLoadError) {
        MaxRewardedAdapterListener maxRewardedAdapterListener = this.listener;
        maxRewardedAdapterListener.onRewardedAdLoadFailed(SayPromoMaxAdapter.toAdapterError(this.adapter, sayPromoAdLoadError));
    }

    final MaxRewardedAdapterListener listener;
    final SayPromoMaxAdapter adapter;
}
