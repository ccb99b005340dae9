/*
 * Connects a native ad unit from the ad SDK to the mediation framework's custom native adapter.
 * loadCustomNetworkAd initializes the SDK, creates the unit and applies a placement or endpoint
 * id. It then requires a DortaniaNativeAdConfig in local extras under KEY_EXTRAS before loading
 * with a single-result listener. On success that listener sends the ad's win event and passes the
 * ad, wrapped in NativeAdMapper, to mLoadListener. Any other result ends the load with an error.
 */
package com.dortania.sdk.topon;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.dortania.sdk.api.adunits.DortaniaNativeAdUnit;
import com.dortania.sdk.api.adunits.DortaniaNativeAdUnitListener;
import com.dortania.sdk.api.adunits.nativead.request.DortaniaNativeAdConfig;
import com.dortania.sdk.api.adunits.nativead.response.DortaniaNativeAd;
import com.dortania.sdk.original.LogUtil;
import com.dortania.sdk.rendering.bidding.events.EventsNotifier;
import com.dortania.sdk.topon.internal.Initializer;
import com.dortania.sdk.topon.internal.NativeAdMapper;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Keep
public class DortaniaNativeAdapter extends CustomNativeAdapter {

    private static final String TAG = "DortaniaAdapter";
    /**
     * Stays null if SDK initialization fails, so destory checks it first.
     */
    @Nullable private DortaniaNativeAdUnit adUnit;
    /**
     * Stays empty until parseServerConfig applies a non-empty placement or endpoint id.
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

        // The unit is created and its ids applied before the config check, so a missing config
        // still leaves adUnit set for destory.
        adUnit = new DortaniaNativeAdUnit();
        parseServerConfig(serverExtra, adUnit);

        DortaniaNativeAdConfig config = parseNativeConfig(localExtra);
        // A null config covers a null map, a missing key and a value of the wrong type. All three
        // end the load with error "3002".
        if (config == null) {
            mLoadListener.onAdLoadError(
                    "3002",
                    "Set native ad config parameter to local extras ('AtNative.setLocalExtras(mapOf<String, Any>(DortaniaNativeAdConfig.KEY_EXTRAS to createNativeConfig())')");
            return;
        }

        adUnit.setNativeAdConfig(config);
        adUnit.loadAd(createListener());
    }

    @NotNull
    private DortaniaNativeAdUnitListener createListener() {
        return result -> {
            DortaniaNativeAd nativeAd = result.getNativeAd();
            // The status must equal "Success" exactly, and the ad must be non-null. Any other
            // result is reported as "3001", with the status in the message.
            boolean isAdLoadFailed = !result.getStatus().equals("Success") || nativeAd == null;
            if (isAdLoadFailed) {
                String message = "Native ad loading failed: " + result.getStatus();
                LogUtil.debug(message);

                mLoadListener.onAdLoadError("3001", message);
                return;
            }

            // Reached only on the success path, so the win event is sent just once per successful
            // load, before the ad is handed over.
            EventsNotifier.notify(nativeAd.getWinEvent());
            mLoadListener.onAdCacheLoaded(new NativeAdMapper(nativeAd));
        };
    }

    @Override
    public void destory() {
        if (adUnit != null) {
            adUnit.destroy();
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

    @Nullable
    private DortaniaNativeAdConfig parseNativeConfig(@Nullable Map<String, Object> localExtra) {
        if (localExtra == null) {
            return null;
        }

        try {
            // A value of the wrong type throws ClassCastException, which is caught, logged and
            // turned into null. A missing key returns null without a log.
            return (DortaniaNativeAdConfig) localExtra.get(DortaniaNativeAdConfig.KEY_EXTRAS);
        } catch (Exception e) {
            LogUtil.error(TAG, "Wrong type of native config.");
            return null;
        }
    }

    private void parseServerConfig(Map<String, Object> serverExtra, DortaniaNativeAdUnit adUnit) {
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
