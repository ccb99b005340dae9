/*
 * Creates an interstitial ad unit, attaches a listener, applies the server parameters and starts
 * loading. A throwable in any of those steps becomes an AdError with code 2002, while load
 * failures reported by the unit use 2001. The listener stores the AdMob callback returned by
 * onSuccess and relays display, click and close events through it. Showing happens later, when
 * AdMob calls the lambda passed to onSuccess.
 */
package com.dortania.sdk.admob.internal;

import androidx.annotation.Nullable;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.DortaniaInterstitialAdUnit;
import com.dortania.sdk.api.adunits.DortaniaInterstitialAdUnitListener;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * Links an DortaniaInterstitialAdUnit to AdMob's interstitial flow: it loads through the ad unit
 * and forwards the unit's events to AdMob.
 */
public class InterstitialFacade {
    public void load(MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        try {
            DortaniaInterstitialAdUnit dortaniaInterstitialAdUnit = new DortaniaInterstitialAdUnit(configuration.getContext());
            // The listener is attached before configuration and loading, so any event raised
            // during loadAd has a receiver.
            dortaniaInterstitialAdUnit.setInterstitialAdUnitListener(createListener(mediationAdLoadCallback));

            ConfigParser.parse(configuration, dortaniaInterstitialAdUnit);
            dortaniaInterstitialAdUnit.loadAd();
        } catch (Throwable t) {
            mediationAdLoadCallback.onFailure(new AdError(2002,
                    "Exception during creating Dortania interstitial controller" + t.getMessage(),
                    BaseAdMobAdapter.DOMAIN));
        }
    }

    private static DortaniaInterstitialAdUnitListener createListener(
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadListener
    ) {
        return new DortaniaInterstitialAdUnitListener() {
            // Stays null until a successful load, so events before that are ignored.
            @Nullable private MediationInterstitialAdCallback adMobInterstitialListener;

            @Override
            public void onAdLoaded(DortaniaInterstitialAdUnit interstitialAdUnit, AdInfo info) {
                // The lambda is the MediationInterstitialAd whose showAd AdMob calls. Its context
                // argument is not used, because the ad unit shows itself.
                adMobInterstitialListener = loadListener.onSuccess(context -> {
                    if (interstitialAdUnit != null) {
                        interstitialAdUnit.show();
                    }
                });
            }

            @Override
            public void onAdDisplayed(DortaniaInterstitialAdUnit interstitialAdUnit) {
                if (adMobInterstitialListener != null) {
                    // Display reports an impression and then the opened event. A click here only
                    // reports the click, unlike banners, where a click also sends onAdOpened.
                    adMobInterstitialListener.reportAdImpression();
                    adMobInterstitialListener.onAdOpened();
                }
            }

            @Override
            public void onAdFailed(DortaniaInterstitialAdUnit interstitialAdUnit, DortaniaAdException exception) {
                // The message is "Ad loading failed", followed by ": " and the exception message
                // when an exception is given.
                StringBuilder errorStringBuilder = new StringBuilder("Ad loading failed");

                if (exception != null) {
                    errorStringBuilder.append(": ").append(exception.getMessage());
                }

                loadListener.onFailure(
                        new AdError(
                                2001,
                                errorStringBuilder.toString(),
                                BaseAdMobAdapter.DOMAIN));
            }

            @Override
            public void onAdClicked(DortaniaInterstitialAdUnit interstitialAdUnit) {
                if (adMobInterstitialListener != null) {
                    adMobInterstitialListener.reportAdClicked();
                }
            }

            @Override
            public void onAdClosed(DortaniaInterstitialAdUnit interstitialAdUnit) {
                // Close is forwarded only once a successful load has set the callback.
                if (adMobInterstitialListener != null) {
                    adMobInterstitialListener.onAdClosed();
                }
            }
        };
    }
}
