/*
 * Stand-in for the Dortania ad SDK's native ad unit. A request that can be filled gets the status
 * "Success" and an ad made from the unit's id; any other gets the reason as its status and no ad.
 */
package com.dortania.sdk.api.adunits;

import com.dortania.sdk.api.adunits.nativead.request.DortaniaNativeAdConfig;
import com.dortania.sdk.api.adunits.nativead.response.DortaniaNativeAd;
import com.dortania.sdk.api.adunits.nativead.response.DortaniaNativeResult;

public class DortaniaNativeAdUnit extends DortaniaAdUnit {
    /** With no ad server the requested assets change nothing: every ad it makes has them all. */
    public void setNativeAdConfig(DortaniaNativeAdConfig nativeAdConfig) {}

    public void loadAd(DortaniaNativeAdUnitListener listener) {
        String error = request.error();
        listener.onNativeAdResult(error == null
                ? new DortaniaNativeResult("Success", new DortaniaNativeAd(request.id()))
                : new DortaniaNativeResult(error, null));
    }
}
