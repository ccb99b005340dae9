/*
 * Creates a banner view on the request's context, configures it from the server parameters and
 * starts loading. The listener built here keeps the AdMob banner callback returned by onSuccess
 * and uses it for later display, click and close events. Load failures go to the load callback
 * instead. The MediationBannerAd handed to AdMob only returns the loaded view.
 */
package com.dortania.sdk.admob.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.DortaniaAdViewListener;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Links an DortaniaAdView to an AdMob banner. It applies the server parameters to the view, then
 * forwards the view's lifecycle events to the AdMob callbacks.
 */
public class BannerFacade {
    public void load(
            MediationBannerAdConfiguration mediationBannerAdConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    mediationAdLoadCallback) {
        DortaniaAdView dortaniaAdView = new DortaniaAdView(mediationBannerAdConfiguration.getContext());

        ConfigParser.parse(mediationBannerAdConfiguration, dortaniaAdView);

        // The listener must be set before loadAd, or an onAdLoaded or onAdFailed raised during
        // loading would have no receiver.
        dortaniaAdView.setAdViewListener(createBannerListener(mediationAdLoadCallback));
        dortaniaAdView.loadAd();
    }

    private static DortaniaAdViewListener createBannerListener(
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    mediationAdCallback) {
        return new DortaniaAdViewListener() {
            // Stays null until onAdLoaded runs. Every event handler below checks it, so display,
            // click or close events that arrive before a successful load are dropped.
            @Nullable private MediationBannerAdCallback adMobEventsListener;

            @Override
            public void onAdLoaded(DortaniaAdView bannerView, AdInfo info) {
                // onSuccess gives the view to AdMob and returns the callback that receives all
                // later events of this banner.
                adMobEventsListener = mediationAdCallback.onSuccess(createMediationBannerAd(bannerView));
            }

            @Override
            public void onAdDisplayed(DortaniaAdView bannerView) {
                if (adMobEventsListener != null) {
                    adMobEventsListener.reportAdImpression();
                }
            }

            @Override
            public void onAdClicked(DortaniaAdView bannerView) {
                if (adMobEventsListener != null) {
                    // A click is reported to AdMob twice: first as the ad opening, then as a
                    // click.
                    adMobEventsListener.onAdOpened();
                    adMobEventsListener.reportAdClicked();
                }
            }

            @Override
            public void onAdClosed(DortaniaAdView bannerView) {
                if (adMobEventsListener != null) {
                    adMobEventsListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(DortaniaAdView bannerView, DortaniaAdException exception) {
                // With an exception message "timeout" the text becomes "Ad loading failed:
                // timeout". With a null exception it stays "Ad loading failed". Banners use code
                // 1001, while the other facades use 2001, 2002 and 3001.
                StringBuilder errorStringBuilder = new StringBuilder("Ad loading failed");

                if (exception != null) {
                    errorStringBuilder.append(": ").append(exception.getMessage());
                }

                mediationAdCallback.onFailure(
                        new AdError(
                                1001,
                                errorStringBuilder.toString(),
                                BaseAdMobAdapter.DOMAIN));
            }
        };
    }

    /**
     * The wrapper holds the view itself, so every getView call returns the same instance.
     */
    private static MediationBannerAd createMediationBannerAd(DortaniaAdView bannerView) {
        return new MediationBannerAd() {
            @NonNull
            @Override
            public View getView() {
                return bannerView;
            }
        };
    }
}
