/*
 * Stand-in for the Google Mobile Ads SDK's events of a loaded native ad.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
}
