/*
 * Runs the AdMob adapter once as a narrated demonstration rather than an assertion. It prints both
 * versions, initializes the adapter with the JSON from the example.json system property, and loads
 * the format named by example.format. When a load succeeds, it shows the ad, or registers and
 * clicks views, and every callback prints a line. The instance itself is the callback for
 * initialization and for every ad event. loadCallback stores the loaded object in ad for the
 * follow-up steps.
 */
package com.dortania.sdk.example;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.nativead.request.DortaniaNativeAdConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the Google Mobile Ads SDK's part: creates the adapter by its class name, initializes and
 * loads it with the user's "parameter", prints each callback, and does what AdMob does next.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobExample implements InitializationCompleteCallback, MediationBannerAdCallback,
        MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback {
    /**
     * Robolectric's application context, handed to every adapter call.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by onSuccess, so it is null after a failed load; each branch checks it before
     * acting.
     */
    private Object ad;

    @Test
    public void run() throws ReflectiveOperationException {
        Adapter adapter = (Adapter) Class.forName("com.dortania.sdk.admob.DortaniaGadMediationAdapter")
                .getDeclaredConstructor().newInstance();
        // Versions print as major.minor.micro.
        System.out.println("adapter version " + version(adapter.getVersionInfo())
                + ", SDK version " + version(adapter.getSDKVersionInfo()));
        Bundle serverParameters = new Bundle();
        // If example.json is unset, the bundle stores null under "parameter".
        serverParameters.putString("parameter", System.getProperty("example.json"));
        // A single configuration is passed, and the same bundle is reused below as the load's
        // server parameters.
        adapter.initialize(context, this, List.of(new MediationConfiguration(serverParameters)));

        Bundle extras = new Bundle();
        // Any value other than banner, interstitial or rewarded falls through to the native
        // branch.
        switch (System.getProperty("example.format")) {
            case "banner":
                adapter.loadBannerAd(new MediationBannerAdConfiguration(context, serverParameters, extras), loadCallback());
                // Skipped when the load failed, since onFailure only prints.
                if (ad != null) {
                    View view = ((MediationBannerAd) ad).getView();
                    System.out.println("AdMob shows the view: " + Main.describe(((DortaniaAdView) view).getAdRequest()));
                    System.out.println("the user clicks the view");
                    // performClick on the view stands in for the user's tap.
                    view.performClick();
                }
                break;
            case "interstitial":
                adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, serverParameters, extras), loadCallback());
                if (ad != null) {
                    System.out.println("AdMob calls showAd");
                    ((MediationInterstitialAd) ad).showAd(context);
                }
                break;
            case "rewarded":
                adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, serverParameters, extras), loadCallback());
                if (ad != null) {
                    System.out.println("AdMob calls showAd");
                    ((MediationRewardedAd) ad).showAd(context);
                }
                break;
            default:
                // Only the native branch puts a DortaniaNativeAdConfig into the extras, under
                // KEY_EXTRAS; the other formats leave extras empty.
                extras.putSerializable(DortaniaNativeAdConfig.KEY_EXTRAS, new DortaniaNativeAdConfig());
                adapter.loadNativeAd(new MediationNativeAdConfiguration(context, serverParameters, extras), loadCallback());
                if (ad != null) {
                    UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) ad;
                    // Prints each asset and both override flags as the mapper holds them after the
                    // load.
                    System.out.println("headline \"" + mapper.getHeadline() + "\", body \"" + mapper.getBody()
                            + "\", call to action \"" + mapper.getCallToAction() + "\", advertiser \"" + mapper.getAdvertiser()
                            + "\", icon " + mapper.getIcon().getUri() + ", image " + mapper.getImages().get(0).getUri()
                            + ", overrides impression recording " + mapper.getOverrideImpressionRecording()
                            + " and click handling " + mapper.getOverrideClickHandling());
                    View headline = new View(context);
                    System.out.println("AdMob calls trackViews with the ad's view and its headline");
                    // The headline is the only clickable asset, and it is the same view clicked
                    // next.
                    mapper.trackViews(new View(context), Map.of("headline", headline), Map.of());
                    System.out.println("the user clicks the headline");
                    headline.performClick();
                }
        }
    }

    /**
     * Joins the three parts with dots, so 1, 1 and 1 become "1.1.1".
     */
    private static String version(VersionInfo version) {
        return version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getMicroVersion();
    }

    @SuppressWarnings("unchecked")
    private <A, C> MediationAdLoadCallback<A, C> loadCallback() {
        return new MediationAdLoadCallback<A, C>() {
            @Override
            public C onSuccess(A mediationAd) {
                System.out.println("load callback: onSuccess");
                ad = mediationAd;
                return (C) AdMobExample.this;
            }

            @Override
            public void onFailure(AdError adError) {
                // Prints the code, message and domain. ad stays null, so the format branch does
                // nothing more.
                System.out.println("load callback: onFailure, code " + adError.getCode() + ", message \""
                        + adError.getMessage() + "\", domain " + adError.getDomain());
            }
        };
    }

    @Override
    public void onInitializationSucceeded() {
        System.out.println("initialization: succeeded");
    }

    @Override
    public void onInitializationFailed(String error) {
        System.out.println("initialization: failed, \"" + error + "\"");
    }

    @Override
    public void reportAdImpression() {
        System.out.println("ad callback: reportAdImpression");
    }

    @Override
    public void reportAdClicked() {
        System.out.println("ad callback: reportAdClicked");
    }

    @Override
    public void onAdOpened() {
        System.out.println("ad callback: onAdOpened");
    }

    @Override
    public void onAdClosed() {
        System.out.println("ad callback: onAdClosed");
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        System.out.println("ad callback: onUserEarnedReward, amount " + rewardItem.getAmount()
                + ", type " + rewardItem.getType());
    }
}
