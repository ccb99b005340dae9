/*
 * Stand-in for the Dortania ad SDK's banner view events.
 */
package com.dortania.sdk.api.adunits;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;

public interface DortaniaAdViewListener {
    void onAdLoaded(DortaniaAdView bannerView, AdInfo info);

    void onAdDisplayed(DortaniaAdView bannerView);

    void onAdFailed(DortaniaAdView bannerView, DortaniaAdException exception);

    void onAdClicked(DortaniaAdView bannerView);

    void onAdClosed(DortaniaAdView bannerView);
}
