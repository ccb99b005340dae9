/*
 * Test double for the Google Mobile Ads side of mediation. One instance serves as the
 * initialization callback and as every ad-format callback, and through loadCallback it also acts
 * as the load callback. So a single events list captures the whole sequence for a test to compare
 * against. After a load, tests read ad to reach the returned mediation object, or error to check
 * the failure.
 */
package com.dortania.sdk.admob;

import android.os.Bundle;

import com.dortania.sdk.api.Dortania;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays AdMob's part in the tests: hands the adapter its callbacks and records, in order, what the
 * adapter reports through them.
 */
class AdMobHost implements InitializationCompleteCallback, MediationBannerAdCallback,
        MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback {
    /**
     * Short strings, one per callback, in call order. Failures carry their code, as in "failed
     * 1001".
     */
    final List<String> events = new ArrayList<>();
    /**
     * The object passed to onSuccess; it stays null if the load fails.
     */
    Object ad;
    AdError error;

    /**
     * Wraps JSON under the "parameter" key, which is where these tests put the adapter's server
     * configuration.
     */
    static Bundle parameter(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("parameter", json);
        return bundle;
    }

    /** The Dortania SDK is started once per process; each test begins with it stopped. */
    static void stopSdk() throws ReflectiveOperationException {
        java.lang.reflect.Field partnerKey = Dortania.class.getDeclaredField("partnerKey");
        partnerKey.setAccessible(true);
        // The first null is the target, which is allowed because the field is static; the second
        // null is the value written, clearing the key.
        partnerKey.set(null, null);
    }

    @SuppressWarnings("unchecked")
    <A, C> MediationAdLoadCallback<A, C> loadCallback() {
        return new MediationAdLoadCallback<A, C>() {
            @Override
            public C onSuccess(A mediationAd) {
                ad = mediationAd;
                events.add("loaded");
                return (C) AdMobHost.this;
            }

            @Override
            public void onFailure(AdError adError) {
                error = adError;
                events.add("failed " + adError.getCode());
            }
        };
    }

    @Override
    public void onInitializationSucceeded() {
        events.add("initialized");
    }

    @Override
    public void onInitializationFailed(String message) {
        events.add("initialization failed: " + message);
    }

    @Override
    public void reportAdImpression() {
        events.add("impression");
    }

    @Override
    public void reportAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        events.add("reward " + rewardItem.getAmount() + " " + rewardItem.getType());
    }
}
