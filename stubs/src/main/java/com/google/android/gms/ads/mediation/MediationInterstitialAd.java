/*
 * Stand-in for the Google Mobile Ads SDK's loaded interstitial ad: AdMob calls showAd when the app shows it.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
