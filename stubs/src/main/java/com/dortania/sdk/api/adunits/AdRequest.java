/*
 * Stand-in for what a Dortania ad unit asks the ad server for. With no ad server, the request is
 * filled by these rules: it fails before the SDK is initialized or without a placement or endpoint
 * id, and is filled otherwise.
 */
package com.dortania.sdk.api.adunits;

import com.dortania.sdk.api.Dortania;
import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;
import com.dortania.sdk.api.adunits.utils.DortaniaAdUnitFormat;

import java.util.EnumSet;

public class AdRequest {
    String placementId;
    String endpointId;
    DortaniaAdSize[] adSizes = new DortaniaAdSize[0];
    EnumSet<DortaniaAdUnitFormat> adUnitFormats = EnumSet.of(DortaniaAdUnitFormat.BANNER);

    public String getPlacementId() {
        return placementId;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public DortaniaAdSize[] getAdSizes() {
        return adSizes;
    }

    public EnumSet<DortaniaAdUnitFormat> getAdUnitFormats() {
        return adUnitFormats;
    }

    /** Why the request can't be filled, or null when it can. */
    String error() {
        if (!Dortania.isSdkInitialized()) {
            return "SDK is not initialized";
        }
        if (placementId == null && endpointId == null) {
            return "Neither placement id nor endpoint id is set";
        }
        return null;
    }

    String id() {
        return placementId != null ? placementId : endpointId;
    }
}
