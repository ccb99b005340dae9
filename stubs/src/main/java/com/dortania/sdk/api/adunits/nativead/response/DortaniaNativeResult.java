/*
 * Stand-in for the Dortania ad SDK's result of a native load: a status, and the ad on success.
 */
package com.dortania.sdk.api.adunits.nativead.response;

public class DortaniaNativeResult {
    private final String status;
    private final DortaniaNativeAd nativeAd;

    public DortaniaNativeResult(String status, DortaniaNativeAd nativeAd) {
        this.status = status;
        this.nativeAd = nativeAd;
    }

    public String getStatus() {
        return status;
    }

    public DortaniaNativeAd getNativeAd() {
        return nativeAd;
    }
}
