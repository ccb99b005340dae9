/*
 * Stand-in for the Dortania ad SDK's banner view. With no screen to wait for, a loaded banner counts
 * as displayed at once; a click opens no landing page, so the ad reports its click, then its close.
 */
package com.dortania.sdk.api.adunits;

import android.content.Context;
import android.widget.FrameLayout;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;
import com.dortania.sdk.api.adunits.utils.DortaniaAdUnitFormat;

import java.util.EnumSet;

public class DortaniaAdView extends FrameLayout {
    private final AdRequest request = new AdRequest();
    private DortaniaAdViewListener listener;

    public DortaniaAdView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        request.placementId = placementId;
    }

    public void setEndpointId(String endpointId) {
        request.endpointId = endpointId;
    }

    public void setAdSizes(DortaniaAdSize... adSizes) {
        request.adSizes = adSizes;
    }

    public void setAdUnitFormat(DortaniaAdUnitFormat adUnitFormat) {
        request.adUnitFormats = EnumSet.of(adUnitFormat);
    }

    public void setAdViewListener(DortaniaAdViewListener listener) {
        this.listener = listener;
    }

    public AdRequest getAdRequest() {
        return request;
    }

    public void loadAd() {
        String error = request.error();
        if (error != null) {
            listener.onAdFailed(this, new DortaniaAdException(error));
            return;
        }
        setOnClickListener(view -> {
            listener.onAdClicked(this);
            listener.onAdClosed(this);
        });
        listener.onAdLoaded(this, new AdInfo());
        listener.onAdDisplayed(this);
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
