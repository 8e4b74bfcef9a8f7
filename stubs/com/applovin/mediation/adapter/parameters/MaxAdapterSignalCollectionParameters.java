// Stand-in for the AppLovin MAX SDK (MaxAdapterSignalCollectionParameters), written from this project's callers only.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterSignalCollectionParameters {
}
