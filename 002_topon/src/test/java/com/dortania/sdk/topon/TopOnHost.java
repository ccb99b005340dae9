/*
 * Test double for TopOn's side of the custom adapters. It creates an adapter reflectively and
 * wires itself in as the load listener. The same instance also serves as the banner, interstitial
 * and native event listener, so one ordered events list captures a whole test. After a load, ad
 * holds the first delivered ad and errorMessage holds the last failure message.
 */
package com.dortania.sdk.topon;

import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.unitgroup.api.CustomNativeEventListener;
import com.dortania.sdk.api.Dortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays TopOn's part in the tests: creates an adapter by its class name, sets its listeners before
 * the load, and records, in order, what the adapter reports.
 */
class TopOnHost implements ATCustomLoadListener, CustomBannerEventListener,
        CustomInterstitialEventListener, CustomNativeEventListener {
    /**
     * One entry per callback. Banner, interstitial and native clicks all record "click", and every
     * show records "show".
     */
    final List<String> events = new ArrayList<>();
    BaseAd ad;
    String errorMessage;

    /** The Dortania SDK is started once per process; each test begins with it stopped. */
    static void stopSdk() throws ReflectiveOperationException {
        // Clears the static partnerKey by reflection; the null target is allowed because the field
        // is static.
        java.lang.reflect.Field partnerKey = Dortania.class.getDeclaredField("partnerKey");
        partnerKey.setAccessible(true);
        partnerKey.set(null, null);
    }

    <T extends ATBaseAdAdapter> T create(String className) throws ReflectiveOperationException {
        @SuppressWarnings("unchecked")
        T adapter = (T) Class.forName(className).getDeclaredConstructor().newInstance();
        // Set before returning, so a load's success or error reaches this host.
        adapter.mLoadListener = this;
        return adapter;
    }

    @Override
    public void onAdCacheLoaded(BaseAd... baseAds) {
        // Keeps only the first ad, or null when the call passes none.
        ad = baseAds.length > 0 ? baseAds[0] : null;
        events.add("loaded");
    }

    @Override
    public void onAdLoadError(String errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
        // The code is recorded as the string it arrives as, so "0001" keeps its leading zeros.
        events.add("error " + errorCode);
    }

    @Override
    public void onBannerAdShow() {
        events.add("show");
    }

    @Override
    public void onBannerAdClicked() {
        events.add("click");
    }

    @Override
    public void onBannerAdClose() {
        events.add("close");
    }

    @Override
    public void onInterstitialAdShow() {
        events.add("show");
    }

    @Override
    public void onInterstitialAdClicked() {
        events.add("click");
    }

    @Override
    public void onInterstitialAdClose() {
        events.add("close");
    }

    @Override
    public void onAdImpressed() {
        events.add("impression");
    }

    @Override
    public void onAdClicked() {
        events.add("click");
    }
}
