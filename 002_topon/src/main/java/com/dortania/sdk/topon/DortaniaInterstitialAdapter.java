/*
 * Connects an interstitial ad unit from the ad SDK to the mediation framework's custom
 * interstitial adapter. loadCustomNetworkAd initializes the SDK from server extras, creates the
 * unit, applies a placement or endpoint id, attaches a listener and starts the load. The listener
 * passes load results to mLoadListener and display, click and close events to mImpressListener. It
 * also sets isAdReady on success, which the framework reads through isAdReady(). show then asks
 * the unit to display the loaded ad.
 */
package com.dortania.sdk.topon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.DortaniaInterstitialAdUnit;
import com.dortania.sdk.api.adunits.DortaniaInterstitialAdUnitListener;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.dortania.sdk.topon.internal.Initializer;

import java.util.Map;

@Keep
public class DortaniaInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Stays null if SDK initialization fails, so show and destory check it first.
     */
    @Nullable private DortaniaInterstitialAdUnit adUnit;
    /**
     * Becomes true only in onAdLoaded, and only when a load listener exists. Nothing in this class
     * sets it back to false, even after a show or a later failure.
     */
    private boolean isAdReady = false;
    /**
     * Stays empty until parseConfig applies a non-empty placement or endpoint id.
     */
    private String networkId = "";

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // If initialization fails, the load ends with error "0001" before any unit is created.
        if (!Initializer.initializeSdk(serverExtra, context)) {
            mLoadListener.onAdLoadError(
                    "0001",
                    "Partner key not found in mediation configurations. Please initialize the SDK manually or provide 'partner_key' parameter.");
            return;
        }

        adUnit = new DortaniaInterstitialAdUnit(context);
        parseConfig(serverExtra, adUnit);
        // The listener is attached before loadAd so load callbacks are not missed.
        adUnit.setInterstitialAdUnitListener(createListener());
        adUnit.loadAd();
    }

    @Override
    public void show(Activity activity) {
        // The activity argument is not used, and nothing happens if no unit was created.
        if (adUnit != null) {
            adUnit.show();
        }
    }

    @Override
    public void destory() {
        if (adUnit != null) {
            adUnit.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        return isAdReady;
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

    private DortaniaInterstitialAdUnitListener createListener() {
        return new DortaniaInterstitialAdUnitListener() {
            @Override
            public void onAdLoaded(DortaniaInterstitialAdUnit adUnit, AdInfo adInfo) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                    // Because this sits inside the null check, a load that finishes with no load
                    // listener leaves isAdReady false.
                    isAdReady = true;
                }
            }

            @Override
            public void onAdDisplayed(DortaniaInterstitialAdUnit adUnit) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdFailed(DortaniaInterstitialAdUnit adUnit, DortaniaAdException exception) {
                if (mLoadListener != null) {
                    // SDK load failures use code "2001", separate from the "0001" initialization
                    // failure.
                    mLoadListener.onAdLoadError("2001", exception.getMessage());
                }
            }

            @Override
            public void onAdClicked(DortaniaInterstitialAdUnit adUnit) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdClosed(DortaniaInterstitialAdUnit adUnit) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }
        };
    }

    private void parseConfig(Map<String, Object> serverExtra, DortaniaInterstitialAdUnit adUnit) {
        // Placement Id.
        try {
            // A cast failure on a non-String value is ignored and the endpoint check runs instead.
            // A non-empty placement id returns early, so it wins over an endpoint id.
            String placementId = (String) serverExtra.get("placement_id");
            if (placementId != null && !placementId.isEmpty()) {
                adUnit.setPlacementId(placementId);
                networkId = placementId;
                return;
            }
        } catch (Exception ignored) {
        }

        // Endpoint Id.
        try {
            // Used only when no usable placement id exists. If neither id is usable, networkId
            // stays empty.
            String endpointId = (String) serverExtra.get("endpoint_id");
            if (endpointId != null && !endpointId.isEmpty()) {
                adUnit.setEndpointId(endpointId);
                networkId = endpointId;
            }
        } catch (Exception ignored) {
        }
    }
}
