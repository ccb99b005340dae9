/*
 * Stand-in for the Google Mobile Ads SDK's events of a loaded banner ad.
 */
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
}
