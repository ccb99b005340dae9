/*
 * Stand-in for the Google Mobile Ads SDK's mediation adapter base class, which AdMob creates by
 * class name. A format that the adapter does not override fails its load.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;

import java.util.List;

public abstract class Adapter {
    public abstract void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list);

    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    public void loadBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        notSupported(callback);
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        notSupported(callback);
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        notSupported(callback);
    }

    public void loadNativeAd(MediationNativeAdConfiguration configuration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        notSupported(callback);
    }

    private void notSupported(MediationAdLoadCallback<?, ?> callback) {
        callback.onFailure(new AdError(7, getClass().getName() + " does not support this format", "com.google.android.gms.ads"));
    }
}
