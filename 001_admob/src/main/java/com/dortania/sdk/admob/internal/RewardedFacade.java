/*
 * Creates a rewarded ad unit with a listener attached, applies the server parameters and starts
 * loading. A throwable during setup fails the load with code 2002, and a failure reported by the
 * unit fails it with 2001. After onSuccess, the stored AdMob callback receives impression, open,
 * click, close and reward events. AdMob's show request runs the lambda that shows the unit. Every
 * reward, including a null one, is wrapped in CustomReward before it is passed on.
 */
package com.dortania.sdk.admob.internal;

import androidx.annotation.Nullable;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.DortaniaRewardedAdUnit;
import com.dortania.sdk.api.adunits.DortaniaRewardedAdUnitListener;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.dortania.sdk.rendering.bidding.data.bid.rewarded.Reward;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * Links an DortaniaRewardedAdUnit to AdMob's rewarded flow. It works like InterstitialFacade and
 * also forwards rewards.
 */
public class RewardedFacade {
    public void load(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        try {
            DortaniaRewardedAdUnit dortaniaRewardedAdUnit = new DortaniaRewardedAdUnit(configuration.getContext());
            // The listener is attached before loadAd, so no load event can be raised without a
            // receiver.
            dortaniaRewardedAdUnit.setRewardedAdUnitListener(createListener(mediationAdLoadCallback));

            ConfigParser.parse(configuration, dortaniaRewardedAdUnit);
            dortaniaRewardedAdUnit.loadAd();
        } catch (Throwable t) {
            mediationAdLoadCallback.onFailure(new AdError(2002,
                    "Exception during creating Dortania rewarded controller" + t.getMessage(),
                    BaseAdMobAdapter.DOMAIN));
        }
    }

    private static DortaniaRewardedAdUnitListener createListener(
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadListener
    ) {
        return new DortaniaRewardedAdUnitListener() {
            // Null until a successful load. Every handler below checks it before forwarding.
            @Nullable private MediationRewardedAdCallback adMobListener;

            @Override
            public void onAdLoaded(DortaniaRewardedAdUnit adUnit, AdInfo info) {
                // The lambda is the MediationRewardedAd that AdMob calls to show the ad. It
                // ignores the context and lets the unit show itself.
                adMobListener = loadListener.onSuccess(context -> {
                    if (adUnit != null) {
                        adUnit.show();
                    }
                });
            }

            @Override
            public void onAdDisplayed(DortaniaRewardedAdUnit adUnit) {
                if (adMobListener != null) {
                    // The impression is reported before the opened event.
                    adMobListener.reportAdImpression();
                    adMobListener.onAdOpened();
                }
            }

            @Override
            public void onAdFailed(DortaniaRewardedAdUnit adUnit, DortaniaAdException exception) {
                // For an exception message "no fill" the text becomes "Ad loading failed: no
                // fill". A null exception leaves only the prefix.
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
            public void onAdClicked(DortaniaRewardedAdUnit adUnit) {
                if (adMobListener != null) {
                    adMobListener.reportAdClicked();
                }
            }

            @Override
            public void onAdClosed(DortaniaRewardedAdUnit adUnit) {
                if (adMobListener != null) {
                    adMobListener.onAdClosed();
                }
            }

            @Override
            public void onReward(DortaniaRewardedAdUnit adUnit, @Nullable Reward reward) {
                if (adMobListener != null) {
                    adMobListener.onUserEarnedReward(new CustomReward(reward));
                }
            }
        };
    }
}
