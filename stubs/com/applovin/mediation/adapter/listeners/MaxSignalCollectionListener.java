// Stand-in for the AppLovin MAX SDK (MaxSignalCollectionListener), written from this project's callers only.
package com.applovin.mediation.adapter.listeners;

public interface MaxSignalCollectionListener {
    void onSignalCollected(String signal);

    void onSignalCollectionFailed(String errorMessage);
}
