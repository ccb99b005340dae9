/*
 * Reads the JSON string under the "parameter" server value and pushes its settings into an ad unit
 * through setter callbacks. Each public overload only chooses the setters, and extractConfig holds
 * the single parsing path. A new JSON field therefore needs handling there plus a matching setter
 * in each overload. Settings are applied as they are parsed, so a JSON error part way through
 * leaves earlier settings in place.
 */
package com.dortania.sdk.admob.internal;

import android.os.Bundle;

import com.dortania.sdk.admob.internal.utils.AdFormatSetter;
import com.dortania.sdk.admob.internal.utils.IdSetter;
import com.dortania.sdk.admob.internal.utils.SizeSetter;
import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.DortaniaInterstitialAdUnit;
import com.dortania.sdk.api.adunits.DortaniaNativeAdUnit;
import com.dortania.sdk.api.adunits.DortaniaRewardedAdUnit;
import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;
import com.dortania.sdk.api.adunits.utils.DortaniaAdUnitFormat;
import com.dortania.sdk.original.LogUtil;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the JSON from the AdMob server parameter "parameter" to an Dortania ad unit, with one
 * overload per format.
 */
public class ConfigParser {
    private ConfigParser() {}

    /**
     * A banner view takes a single format, so only the first parsed format is used. For
     * ["video","banner"] the view gets VIDEO.
     */
    public static void parse(MediationBannerAdConfiguration mediationConfiguration, DortaniaAdView dortaniaAdView) {
        Bundle config = mediationConfiguration.getServerParameters();
        String customParams = config.getString("parameter");

        extractConfig(customParams,
            s -> dortaniaAdView.setPlacementId(s),
            s -> dortaniaAdView.setEndpointId(s),
            list -> dortaniaAdView.setAdSizes(list.toArray(new DortaniaAdSize[0])),
            list -> dortaniaAdView.setAdUnitFormat(list.get(0))
        );
    }

    public static void parse(MediationInterstitialAdConfiguration mediationConfiguration, DortaniaInterstitialAdUnit dortaniaInterstitialAdUnit) {
        Bundle config = mediationConfiguration.getServerParameters();
        String customParams = config.getString("parameter");

        // Interstitial units accept a set of formats, so duplicates such as ["banner","banner"]
        // collapse to one entry. EnumSet.copyOf throws on an empty list, but extractConfig only
        // calls this setter with a non-empty one.
        extractConfig(customParams,
                dortaniaInterstitialAdUnit::setPlacementId,
                dortaniaInterstitialAdUnit::setEndpointId,
                list -> dortaniaInterstitialAdUnit.setAdSizes(list.toArray(new DortaniaAdSize[0])),
                list -> dortaniaInterstitialAdUnit.setAdUnitFormats(EnumSet.copyOf(list))
        );
    }

    public static void parse(MediationRewardedAdConfiguration mediationConfiguration, DortaniaRewardedAdUnit dortaniaRewardedAdUnit) {
        Bundle config = mediationConfiguration.getServerParameters();
        String customParams = config.getString("parameter");

        // Uses the same mapping as the interstitial overload, including the set of formats.
        extractConfig(customParams,
                dortaniaRewardedAdUnit::setPlacementId,
                dortaniaRewardedAdUnit::setEndpointId,
                list -> dortaniaRewardedAdUnit.setAdSizes(list.toArray(new DortaniaAdSize[0])),
                list -> dortaniaRewardedAdUnit.setAdUnitFormats(EnumSet.copyOf(list))
        );
    }

    public static void parse(MediationNativeAdConfiguration mediationConfiguration, DortaniaNativeAdUnit dortaniaNativeAdUnit) {
        Bundle config = mediationConfiguration.getServerParameters();
        String customParams = config.getString("parameter");

        // Native units take only the placement or endpoint id. Sizes and formats in the JSON are
        // still parsed, then discarded by the empty setters.
        extractConfig(customParams,
                dortaniaNativeAdUnit::setPlacementId,
                dortaniaNativeAdUnit::setEndpointId,
                list -> {},
                list -> {}
        );
    }

    private static void extractConfig(
            String customParameterJson,
            IdSetter placementSetter,
            IdSetter endpointSetter,
            SizeSetter sizesSetter,
            AdFormatSetter adFormatSetter) {
        // A request with no "parameter" value leaves the ad unit unconfigured and logs nothing.
        if (customParameterJson == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(customParameterJson);

            // optString returns an empty string for a missing key, so an empty value means absent.
            // The placement id wins: endpoint_id is applied only when placement_id is missing or
            // empty, and the two are never both set.
            String placementId = jsonObject.optString("placement_id");
            String endpointId = jsonObject.optString("endpoint_id");
            if (!placementId.isEmpty()) {
                placementSetter.set(placementId);
            } else if (!endpointId.isEmpty()) {
                endpointSetter.set(endpointId);
            }

            // Entries with a zero, negative or missing w or h are dropped. For
            // [{"w":320,"h":50},{"w":0,"h":90}] only 320x50 is kept. An entry that is not an
            // object makes getJSONObject throw, which ends parsing before formats are read.
            JSONArray sizes = jsonObject.optJSONArray("sizes");

            if (sizes != null) {
                ArrayList<DortaniaAdSize> sizesList = new ArrayList<>();
                for (int i = 0; i < sizes.length(); i++) {
                    JSONObject sizeObject = sizes.getJSONObject(i);
                    int w = sizeObject.optInt("w");
                    int h = sizeObject.optInt("h");
                    if (w > 0 && h > 0) {
                        sizesList.add(
                                new DortaniaAdSize(
                                        w,
                                        h
                                )
                        );
                    }
                }
                // If no size is usable, the unit's sizes stay unchanged instead of being set to an
                // empty array.
                if (!sizesList.isEmpty()) {
                    sizesSetter.set(sizesList);
                }
            }

            JSONArray adFormats = jsonObject.optJSONArray("ad_formats");

            if (adFormats != null) {
                ArrayList<DortaniaAdUnitFormat> formatsList = new ArrayList<>();
                for (int i = 0; i < adFormats.length(); i++) {
                    // Only "banner" and "video" are recognised, and the match is case-sensitive.
                    // Other strings are skipped, so ["banner","audio"] gives [BANNER].
                    String format = adFormats.getString(i);
                    if (format.equals("banner")) {
                        formatsList.add(DortaniaAdUnitFormat.BANNER);
                    } else if (format.equals("video")) {
                        formatsList.add(DortaniaAdUnitFormat.VIDEO);
                    }
                }
                // This check keeps get(0) and EnumSet.copyOf in the overloads from receiving an
                // empty list.
                if (!formatsList.isEmpty()) {
                    adFormatSetter.set(formatsList);
                }
            }
        } catch (JSONException e) {
            // Parse errors are only logged, not reported to AdMob. The load goes on with whatever
            // was applied before the error.
            LogUtil.error("Can't parse custom parameter json for mediation: " + e.getMessage());
        }
    }
}
