/*
 * Stand-in for the Dortania ad SDK's native load callback.
 */
package com.dortania.sdk.api.adunits;

import com.dortania.sdk.api.adunits.nativead.response.DortaniaNativeResult;

public interface DortaniaNativeAdUnitListener {
    void onNativeAdResult(DortaniaNativeResult result);
}
