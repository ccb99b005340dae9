/*
 * Adapts a Dortania native ad to TopOn's CustomNativeAd. The text and image getters read from the
 * wrapped ad, and prepare registers the rendered view so the ad's impression and click events
 * reach TopOn through the notify calls.
 */
package com.dortania.sdk.topon.internal;

import android.view.View;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.dortania.sdk.api.adunits.DortaniaNativeAdUnitEventListener;
import com.dortania.sdk.api.adunits.nativead.response.DortaniaNativeAd;

import java.lang.ref.WeakReference;

public class NativeAdMapper extends CustomNativeAd {

    private final DortaniaNativeAd nativeAd;

    public NativeAdMapper(final DortaniaNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void prepare(final View view, final ATNativePrepareInfo nativePrepareInfo) {
        // Without a view nothing is registered, so impressions and clicks are not forwarded.
        if (view == null) return;

        // TopOn's click view list tells the ad which child views should take clicks.
        nativeAd.registerView(view, nativePrepareInfo.getClickViewList(), new NativeListener(this));
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getMainImageUrl() {
        return nativeAd.getImageUrl();
    }

    @Override
    public String getIconImageUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getDescriptionText() {
        return nativeAd.getDescription();
    }

    @Override
    public String getCallToActionText() {
        return nativeAd.getCallToAction();
    }

    @Override
    public String getAdvertiserName() {
        return nativeAd.getSponsoredBy();
    }

    /**
     * The advertiser name and the ad source both report the same sponsor string.
     */
    @Override
    public String getAdFrom() {
        return nativeAd.getSponsoredBy();
    }

    /**
     * Holds the mapper only weakly, so a listener kept by the ad does not keep the mapper alive.
     * Once the mapper is collected, events are dropped.
     */
    private static class NativeListener implements DortaniaNativeAdUnitEventListener {

        private final WeakReference<NativeAdMapper> mapperReference;

        public NativeListener(final NativeAdMapper mapper) {
            mapperReference = new WeakReference<>(mapper);
        }

        @Override
        public void onAdImpression() {
            final NativeAdMapper mapper = mapperReference.get();

            if (mapper != null) {
                mapper.notifyAdImpression();
            }
        }

        @Override
        public void onAdClicked() {
            final NativeAdMapper mapper = mapperReference.get();

            if (mapper != null) {
                mapper.notifyAdClicked();
            }
        }

        @Override
        public void onAdExpired() {} // no-op
    }
}
