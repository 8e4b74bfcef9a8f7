// Stand-in for the AppLovin MAX SDK (MaxRewardedAdapterListener), written from this project's callers only.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxRewardedAdapterListener {
    void onRewardedAdLoaded();
    void onRewardedAdLoaded(Bundle extraInfo);
    void onRewardedAdLoadFailed(MaxAdapterError adapterError);
    void onRewardedAdDisplayed();
    void onRewardedAdDisplayed(Bundle extraInfo);
    void onRewardedAdDisplayFailed(MaxAdapterError adapterError);
    void onRewardedAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo);
    void onRewardedAdClicked();
    void onRewardedAdClicked(Bundle extraInfo);
    void onRewardedAdHidden();
    void onRewardedAdHidden(Bundle extraInfo);
    void onRewardedAdVideoStarted();
    void onRewardedAdVideoCompleted();
    void onUserRewarded(MaxReward reward);
    void onUserRewarded(MaxReward reward, Bundle extraInfo);
}
