/*
 * Stand-in for the Dortania ad SDK's common part of its interstitial, rewarded and native ad units.
 */
package com.dortania.sdk.api.adunits;

import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;
import com.dortania.sdk.api.adunits.utils.DortaniaAdUnitFormat;

import java.util.EnumSet;

public abstract class DortaniaAdUnit {
    final AdRequest request = new AdRequest();
    boolean loaded;

    public void setPlacementId(String placementId) {
        request.placementId = placementId;
    }

    public void setEndpointId(String endpointId) {
        request.endpointId = endpointId;
    }

    public void setAdSizes(DortaniaAdSize... adSizes) {
        request.adSizes = adSizes;
    }

    public void setAdUnitFormats(EnumSet<DortaniaAdUnitFormat> adUnitFormats) {
        request.adUnitFormats = adUnitFormats;
    }

    public AdRequest getAdRequest() {
        return request;
    }

    /** Fills the request: the error that fails it, or null once the ad is loaded. */
    DortaniaAdException fill() {
        String error = request.error();
        loaded = error == null;
        return loaded ? null : new DortaniaAdException(error);
    }

    /** Uses up a loaded ad: whether there was one to show. */
    boolean play() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }

    public void destroy() {
        loaded = false;
    }
}
