/*
 * Stand-in for the Google Mobile Ads SDK's loaded rewarded ad: AdMob calls showAd when the app shows it.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
