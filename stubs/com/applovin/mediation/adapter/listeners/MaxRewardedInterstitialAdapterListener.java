// Stand-in for the AppLovin MAX SDK (MaxRewardedInterstitialAdapterListener), written from this project's callers only.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxRewardedInterstitialAdapterListener {
    void onRewardedInterstitialAdLoaded();
    void onRewardedInterstitialAdLoaded(Bundle extraInfo);
    void onRewardedInterstitialAdLoadFailed(MaxAdapterError adapterError);
    void onRewardedInterstitialAdDisplayed();
    void onRewardedInterstitialAdDisplayed(Bundle extraInfo);
    void onRewardedInterstitialAdDisplayFailed(MaxAdapterError adapterError);
    void onRewardedInterstitialAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo);
    void onRewardedInterstitialAdClicked();
    void onRewardedInterstitialAdClicked(Bundle extraInfo);
    void onRewardedInterstitialAdHidden();
    void onRewardedInterstitialAdHidden(Bundle extraInfo);
    void onRewardedInterstitialAdVideoStarted();
    void onRewardedInterstitialAdVideoCompleted();
    void onUserRewarded(MaxReward reward);
    void onUserRewarded(MaxReward reward, Bundle extraInfo);
}
