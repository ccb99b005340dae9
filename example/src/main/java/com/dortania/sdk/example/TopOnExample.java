/*
 * Runs as a Robolectric JUnit test that Main starts, reading the format and both JSON strings from
 * the system properties Main set. run() builds the adapter, makes this object every listener it
 * has and loads; then it checks the loaded flag and ad that onAdCacheLoaded stored. A load that
 * reports only after loadCustomNetworkAd returns therefore ends the run before anything is shown.
 * For a loaded ad, run follows the format's path through display and click and then destroys the
 * adapter. Every callback only prints, so the output lists the events in the order the adapter
 * sends them.
 */
package com.dortania.sdk.example;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeEventListener;
import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.nativead.request.DortaniaNativeAdConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the TopOn SDK's part: creates the adapter of the format by its class name, sets its
 * listeners, loads it with the user's serverExtra and localExtra, prints each callback, and does
 * what TopOn does next.
 */
@RunWith(RobolectricTestRunner.class)
public class TopOnExample implements ATCustomLoadListener, CustomBannerEventListener,
        CustomInterstitialEventListener, CustomNativeEventListener {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by onAdCacheLoaded; after onAdLoadError it stays false, and run stops once the
     * adapter's details are printed.
     */
    private boolean loaded;
    /**
     * Only the native path reads it; if onAdCacheLoaded got no ads, it is null and the first call
     * on it there throws a NullPointerException, which fails the test.
     */
    private BaseAd ad;

    @Test
    public void run() throws ReflectiveOperationException, JSONException {
        String format = System.getProperty("example.format");
        Map<String, Object> serverExtra = map(System.getProperty("example.json"));
        Map<String, Object> localExtra = map(System.getProperty("example.localJson"));
        // JSON can't carry a DortaniaNativeAdConfig, so only the key's presence counts:
        // {"DortaniaExtras": true} becomes a default config under the same key.
        if (localExtra.containsKey(DortaniaNativeAdConfig.KEY_EXTRAS)) {
            localExtra.put(DortaniaNativeAdConfig.KEY_EXTRAS, new DortaniaNativeAdConfig());
        }

        // "native" becomes "Native", naming com.dortania.sdk.topon.DortaniaNativeAdapter; Main
        // only passes banner, interstitial or native.
        String name = format.substring(0, 1).toUpperCase() + format.substring(1);
        // A missing class or no-argument constructor throws out of run, so JUnit records a
        // failure, which Main prints before exiting with 1.
        ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.dortania.sdk.topon.Dortania" + name + "Adapter")
                .getDeclaredConstructor().newInstance();
        // The listeners go in before the load, since the adapter may call them during
        // loadCustomNetworkAd.
        adapter.mLoadListener = this;
        // A native adapter gets no event listener here; its events come from the native ad, which
        // is given this object later in run.
        if (adapter instanceof CustomBannerAdapter) {
            ((CustomBannerAdapter) adapter).mImpressionEventListener = this;
        } else if (adapter instanceof CustomInterstitialAdapter) {
            ((CustomInterstitialAdapter) adapter).mImpressListener = this;
        }
        adapter.loadCustomNetworkAd(context, serverExtra, localExtra);
        System.out.println("network " + adapter.getNetworkName() + ", SDK version " + adapter.getNetworkSDKVersion()
                + ", placement id \"" + adapter.getNetworkPlacementId() + "\"");
        if (!loaded) {
            return;
        }

        if (adapter instanceof CustomBannerAdapter) {
            View view = ((CustomBannerAdapter) adapter).getBannerView();
            // The cast expects the banner view to be a DortaniaAdView; any other view throws
            // ClassCastException and fails the test.
            System.out.println("TopOn shows the view: " + Main.describe(((DortaniaAdView) view).getAdRequest()));
            System.out.println("the user clicks the view");
            // Runs whatever click listener the view holds; events the adapter passes on arrive at
            // onBannerAdClicked and onBannerAdClose.
            view.performClick();
        } else if (adapter instanceof CustomInterstitialAdapter) {
            CustomInterstitialAdapter interstitial = (CustomInterstitialAdapter) adapter;
            System.out.println("isAdReady: " + interstitial.isAdReady() + "; TopOn calls show");
            // setup() takes the activity through create, start and resume, so show gets a live
            // activity.
            interstitial.show(Robolectric.buildActivity(Activity.class).setup().get());
        } else {
            CustomNativeAd nativeAd = (CustomNativeAd) ad;
            System.out.println("title \"" + nativeAd.getTitle() + "\", description \"" + nativeAd.getDescriptionText()
                    + "\", call to action \"" + nativeAd.getCallToActionText() + "\", advertiser \""
                    + nativeAd.getAdvertiserName() + "\", from \"" + nativeAd.getAdFrom() + "\", image "
                    + nativeAd.getMainImageUrl() + ", icon " + nativeAd.getIconImageUrl());
            // Set before prepare, so an impression reported during prepare reaches onAdImpressed.
            nativeAd.setNativeEventListener(this);
            View clickView = new View(context);
            ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
            prepareInfo.setClickViewList(List.of(clickView));
            System.out.println("TopOn calls prepare with the ad's view and one click view");
            // A new empty view serves as the ad's view; only clickView gets a click below.
            nativeAd.prepare(new View(context), prepareInfo);
            System.out.println("the user clicks the click view");
            clickView.performClick();
        }
        adapter.destory();
    }

    /**
     * Copies only the top-level entries, so nested JSON stays as JSONObject or JSONArray values:
     * {"a":1,"b":{"c":2}} gives a=1 and b as a JSONObject.
     */
    private static Map<String, Object> map(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }

    @Override
    public void onAdCacheLoaded(BaseAd... baseAds) {
        System.out.println("load listener: onAdCacheLoaded");
        loaded = true;
        ad = baseAds.length > 0 ? baseAds[0] : null;
    }

    @Override
    public void onAdLoadError(String errorCode, String errorMessage) {
        System.out.println("load listener: onAdLoadError, code " + errorCode + ", message \"" + errorMessage + "\"");
    }

    @Override
    public void onBannerAdShow() {
        System.out.println("event: onBannerAdShow");
    }

    @Override
    public void onBannerAdClicked() {
        System.out.println("event: onBannerAdClicked");
    }

    @Override
    public void onBannerAdClose() {
        System.out.println("event: onBannerAdClose");
    }

    @Override
    public void onInterstitialAdShow() {
        System.out.println("event: onInterstitialAdShow");
    }

    @Override
    public void onInterstitialAdClicked() {
        System.out.println("event: onInterstitialAdClicked");
    }

    @Override
    public void onInterstitialAdClose() {
        System.out.println("event: onInterstitialAdClose");
    }

    /**
     * This callback and onAdClicked come from the native ad, through the setNativeEventListener
     * call in run.
     */
    @Override
    public void onAdImpressed() {
        System.out.println("event: onAdImpressed");
    }

    @Override
    public void onAdClicked() {
        System.out.println("event: onAdClicked");
    }
}
