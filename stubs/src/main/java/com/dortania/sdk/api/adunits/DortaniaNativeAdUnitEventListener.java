/*
 * Stand-in for the Dortania ad SDK's events of a shown native ad.
 */
package com.dortania.sdk.api.adunits;

public interface DortaniaNativeAdUnitEventListener {
    void onAdImpression();

    void onAdClicked();

    void onAdExpired();
}
