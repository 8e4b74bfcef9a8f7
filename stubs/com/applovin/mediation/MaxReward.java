// Stand-in for the AppLovin MAX SDK (MaxReward), written from this project's callers only.
package com.applovin.mediation;

/** The reward the host grants when a rewarded ad completes. */
public interface MaxReward {
}
