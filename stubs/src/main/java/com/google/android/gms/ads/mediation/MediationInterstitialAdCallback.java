/*
 * Stand-in for the Google Mobile Ads SDK's events of a loaded interstitial ad.
 */
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback extends MediationAdCallback {
}
