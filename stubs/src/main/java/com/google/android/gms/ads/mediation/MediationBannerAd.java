/*
 * Stand-in for the Google Mobile Ads SDK's loaded banner: AdMob shows its view.
 */
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
