// Stand-in for the AppLovin MAX SDK (MediationAdapterBase), written from this project's callers only.
package com.applovin.mediation.adapters;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

/** Base of every adapter: keeps the host's SDK and the reward the host sets for rewarded ads. */
public abstract class MediationAdapterBase implements MaxAdapter {
    private final AppLovinSdk sdk;
    private MaxReward reward;

    public MediationAdapterBase(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public MaxReward getReward() {
        return reward;
    }

    public void setReward(MaxReward reward) {
        this.reward = reward;
    }
}
