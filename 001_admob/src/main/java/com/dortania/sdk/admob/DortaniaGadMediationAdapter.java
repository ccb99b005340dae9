/*
 * Lets the Google Mobile Ads mediation layer load ads through the Dortania SDK. It inherits
 * version reporting and SDK initialization from BaseAdMobAdapter and adds one load method per ad
 * format. Each method builds a new facade and passes it the AdMob configuration and load callback.
 * The facade creates the matching Dortania ad unit, applies the server parameters through
 * ConfigParser, starts loading, and later reports success or failure through that callback.
 */
package com.dortania.sdk.admob;

import androidx.annotation.NonNull;

import com.dortania.sdk.admob.internal.BannerFacade;
import com.dortania.sdk.admob.internal.BaseAdMobAdapter;
import com.dortania.sdk.admob.internal.InterstitialFacade;
import com.dortania.sdk.admob.internal.NativeFacade;
import com.dortania.sdk.admob.internal.RewardedFacade;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/**
 * Nothing is kept between requests. Each load call creates a new facade, and with it a new ad unit
 * and listener, so two loads of the same format never share callbacks.
 */
public class DortaniaGadMediationAdapter extends BaseAdMobAdapter {
    @Override
    public void loadBannerAd(
            @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    mediationAdLoadCallback) {
        // Returns as soon as loading starts. The result reaches mediationAdLoadCallback later,
        // from the listener that BannerFacade attaches to the view.
        new BannerFacade().load(mediationBannerAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public void loadInterstitialAd(
            @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull
                    MediationAdLoadCallback<
                                    MediationInterstitialAd, MediationInterstitialAdCallback>
                            mediationAdLoadCallback) {
        new InterstitialFacade().load(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public void loadRewardedAd(
            @NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull
                    MediationAdLoadCallback<
                                    MediationRewardedAd, MediationRewardedAdCallback>
                            mediationAdLoadCallback) {
        // Rewarded loads follow the same pattern as interstitials and also forward reward events
        // to AdMob.
        new RewardedFacade().load(mediationRewardedAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public void loadNativeAd(
            @NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
            @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        // Unlike the other formats, the native result comes back through a callback passed to
        // loadAd rather than a listener set on the ad unit.
        new NativeFacade().load(mediationNativeAdConfiguration, mediationAdLoadCallback);
    }
}
