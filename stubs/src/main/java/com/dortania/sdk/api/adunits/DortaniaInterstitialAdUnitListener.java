/*
 * Stand-in for the Dortania ad SDK's interstitial ad unit events.
 */
package com.dortania.sdk.api.adunits;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;

public interface DortaniaInterstitialAdUnitListener {
    void onAdLoaded(DortaniaInterstitialAdUnit interstitialAdUnit, AdInfo info);

    void onAdDisplayed(DortaniaInterstitialAdUnit interstitialAdUnit);

    void onAdFailed(DortaniaInterstitialAdUnit interstitialAdUnit, DortaniaAdException exception);

    void onAdClicked(DortaniaInterstitialAdUnit interstitialAdUnit);

    void onAdClosed(DortaniaInterstitialAdUnit interstitialAdUnit);
}
