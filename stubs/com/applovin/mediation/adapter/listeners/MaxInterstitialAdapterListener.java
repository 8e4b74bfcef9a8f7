// Stand-in for the AppLovin MAX SDK (MaxInterstitialAdapterListener), written from this project's callers only.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxInterstitialAdapterListener {
    void onInterstitialAdLoaded();
    void onInterstitialAdLoaded(Bundle extraInfo);
    void onInterstitialAdLoadFailed(MaxAdapterError adapterError);
    void onInterstitialAdDisplayed();
    void onInterstitialAdDisplayed(Bundle extraInfo);
    void onInterstitialAdClicked();
    void onInterstitialAdClicked(Bundle extraInfo);
    void onInterstitialAdHidden();
    void onInterstitialAdHidden(Bundle extraInfo);
    void onInterstitialAdDisplayFailed(MaxAdapterError adapterError);
    void onInterstitialAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo);
}
