// Stand-in for the AppLovin MAX SDK (AppLovinSdk), written from this project's callers only.
package com.applovin.sdk;

/** The host's SDK instance; adapters are built with it. */
public class AppLovinSdk {
}
