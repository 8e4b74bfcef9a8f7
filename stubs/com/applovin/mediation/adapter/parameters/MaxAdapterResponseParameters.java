// Stand-in for the AppLovin MAX SDK (MaxAdapterResponseParameters), written from this project's callers only.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
    String getThirdPartyAdPlacementId();

    String getBidResponse();
}
