/*
 * Connects a banner view from the ad SDK to the mediation framework's custom banner adapter.
 * loadCustomNetworkAd initializes the SDK from server extras, builds the view, applies an optional
 * size from local extras and a placement or endpoint id from server extras, attaches a listener
 * and starts the load. The listener passes load success and failure to mLoadListener, and clicks
 * and closes to mImpressionEventListener. A display is only recorded in a flag, which
 * getBannerView later turns into one show event before returning the view.
 */
package com.dortania.sdk.topon;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.DortaniaAdViewListener;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;
import com.dortania.sdk.original.LogUtil;
import com.dortania.sdk.topon.internal.Initializer;

import java.util.Map;

@Keep
public class DortaniaBannerAdapter extends CustomBannerAdapter {

    /**
     * Local extras keys read by parseLocalConfig; a size is applied only when both values are
     * Integer.
     */
    public static final String KEY_WIDTH = "ad_format_width";
    public static final String KEY_HEIGHT = "ad_format_height";
    private static final String TAG = "DortaniaAdapter";
    /**
     * Stays null if SDK initialization fails, so getBannerView can return null and destory must
     * check it.
     */
    @Nullable private DortaniaAdView adView;
    /**
     * Stays empty until parseServerConfig finds a non-empty placement or endpoint id, and then
     * holds whichever id was applied.
     */
    private String networkId = "";
    /**
     * Set by onAdDisplayed and cleared by getBannerView after reporting a show, so each display
     * produces at most one show event.
     */
    private boolean displayed = false;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // If initialization fails, the load ends with error "0001" before any view is created.
        if (!Initializer.initializeSdk(serverExtra, context)) {
            mLoadListener.onAdLoadError(
                    "0001",
                    "Partner key not found in mediation configurations. Please initialize the SDK manually or provide 'partner_key' parameter.");
            return;
        }

        adView = new DortaniaAdView(context);
        parseLocalConfig(localExtra, adView);
        parseServerConfig(serverExtra, adView);
        // The listener is attached before loadAd, so callbacks raised during the load are
        // received.
        adView.setAdViewListener(createListener());
        adView.loadAd();
    }

    @Override
    public View getBannerView() {
        // The show event is reported here, not in onAdDisplayed, so a display reaches the
        // framework only on the next getBannerView call.
        if (displayed) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
            displayed = false;
        }

        return adView;
    }

    @Override
    public void destory() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return networkId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return "1.1.1";
    }

    @Override
    public String getNetworkName() {
        return "Dortania";
    }

    private DortaniaAdViewListener createListener() {
        return new DortaniaAdViewListener() {

            @Override
            public void onAdLoaded(DortaniaAdView adView, AdInfo adInfo) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onAdDisplayed(DortaniaAdView adView) {
                displayed = true;
            }

            @Override
            public void onAdFailed(DortaniaAdView adView, DortaniaAdException exception) {
                if (mLoadListener != null) {
                    // SDK load failures use code "1001", which keeps them apart from the "0001"
                    // initialization failure.
                    mLoadListener.onAdLoadError("1001", exception.getMessage());
                }
            }

            @Override
            public void onAdClicked(DortaniaAdView adView) {
                if (mImpressionEventListener == null) {
                    // With no impression listener, the click is only logged and never reported.
                    LogUtil.debug(TAG, "TopOn event tracker is null. Can't track on click.");
                    return;
                }

                mImpressionEventListener.onBannerAdClicked();
            }

            @Override
            public void onAdClosed(DortaniaAdView adView) {
                if (mImpressionEventListener == null) {
                    LogUtil.debug(TAG, "TopOn event tracker is null. Can't track on ad closed. ");
                    return;
                }

                mImpressionEventListener.onBannerAdClose();
            }
        };
    }

    private void parseLocalConfig(Map<String, Object> localExtra, DortaniaAdView adView) {
        Object width = localExtra.get(KEY_WIDTH);
        Object height = localExtra.get(KEY_HEIGHT);
        // The instanceof checks cover both a missing key and a wrong type. For example, Integer
        // 320 and Integer 50 give a 320x50 size, while a Long or String value leaves the SDK's
        // size unset.
        if (!(width instanceof Integer) || !(height instanceof Integer)) {
            LogUtil.warning(TAG, "Dortania width and height parameters are not set.");
            return;
        }

        int w = (int) width;
        int h = (int) height;
        adView.setAdSizes(new DortaniaAdSize(w, h));
    }

    private void parseServerConfig(Map<String, Object> serverExtra, DortaniaAdView adView) {
        // Placement Id.
        try {
            // A non-String value throws on the cast, is ignored, and falls through to the endpoint
            // check. A non-empty placement id returns early, so the endpoint id is never applied
            // when both are present.
            String placementId = (String) serverExtra.get("placement_id");
            if (placementId != null && !placementId.isEmpty()) {
                adView.setPlacementId(placementId);
                networkId = placementId;
                return;
            }
        } catch (Exception ignored) {
        }

        // Endpoint Id.
        try {
            // Used only when the placement id is missing, empty or not a String. If neither id is
            // usable, networkId stays empty.
            String endpointId = (String) serverExtra.get("endpoint_id");
            if (endpointId != null && !endpointId.isEmpty()) {
                adView.setEndpointId(endpointId);
                networkId = endpointId;
            }
        } catch (Exception ignored) {
        }
    }
}
