// Stand-in for the AppLovin MAX SDK (MaxAdViewAdapterListener), written from this project's callers only.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import android.view.View;
import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded(View adView);
    void onAdViewAdLoaded(View adView, Bundle extraInfo);
    void onAdViewAdLoadFailed(MaxAdapterError adapterError);
    void onAdViewAdDisplayed();
    void onAdViewAdDisplayed(Bundle extraInfo);
    void onAdViewAdDisplayFailed(MaxAdapterError adapterError);
    void onAdViewAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo);
    void onAdViewAdClicked();
    void onAdViewAdClicked(Bundle extraInfo);
    void onAdViewAdHidden();
    void onAdViewAdHidden(Bundle extraInfo);
    void onAdViewAdExpanded();
    void onAdViewAdExpanded(Bundle extraInfo);
    void onAdViewAdCollapsed();
    void onAdViewAdCollapsed(Bundle extraInfo);
}
