/*
 * Turns the events of one SayPromo rewarded show into the fuller sequence that MAX rewarded
 * listeners expect. The adapter reference lets the hide path read the reward through
 * SayPromoMaxAdapter.extractReward.
 */
package pellevan.saypromo.adapter;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import pellevan.saypromo.SayPromoAdShowCallback;
import pellevan.saypromo.SayPromoAdShowError;

public final class RewardedShowAdapter implements SayPromoAdShowCallback {
    RewardedShowAdapter(MaxRewardedAdapterListener maxRewardedAdapterListener, SayPromoMaxAdapter sayPromoMaxAdapter) {
        this.listener = maxRewardedAdapterListener;
        this.adapter = sayPromoMaxAdapter;
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onDisplayed() {
        // Display is reported first and video start right after it, because SayPromo signals only
        // a single displayed event.
        this.listener.onRewardedAdDisplayed();
        this.listener.onRewardedAdVideoStarted();
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onHidden() {
        // Each hide reports video completed, then the reward, then hidden, in that order. The
        // reward is granted on every hide, and the code does not check how much was watched.
        this.listener.onRewardedAdVideoCompleted();
        MaxRewardedAdapterListener maxRewardedAdapterListener = this.listener;
        maxRewardedAdapterListener.onUserRewarded(SayPromoMaxAdapter.extractReward(this.adapter));
        this.listener.onRewardedAdHidden();
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onClick() {
        this.listener.onRewardedAdClicked();
    }

    @Override // pellevan.saypromo.SayPromoAdShowCallback
    public void onError(SayPromoAdShowError sayPromoAdShowError) {
        // A show error closes the video and the ad for MAX but grants no reward.
        this.listener.onRewardedAdVideoCompleted();
        this.listener.onRewardedAdHidden();
    }

    final MaxRewardedAdapterListener listener;
    final SayPromoMaxAdapter adapter;
}
