// Stand-in for the AppLovin MAX SDK (MaxNativeAdAdapterListener), written from this project's callers only.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxNativeAdAdapterListener {
    void onNativeAdLoaded(MaxNativeAd maxNativeAd, Bundle extraInfo);
    void onNativeAdLoadFailed(MaxAdapterError adapterError);
    void onNativeAdDisplayed(Bundle extraInfo);
    void onNativeAdClicked();
    void onNativeAdClicked(Bundle extraInfo);
}
