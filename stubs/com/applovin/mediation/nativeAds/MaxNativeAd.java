// Stand-in for the AppLovin MAX SDK (MaxNativeAd), written from this project's callers only.
package com.applovin.mediation.nativeAds;

/** A loaded native ad, handed from an adapter to the host. */
public class MaxNativeAd {
}
