/*
 * Adapts a loaded Dortania native ad to AdMob's unified native format. configure copies the ad's
 * text and image URLs into the mapper, takes over impression and click reporting, then hands the
 * mapper to AdMob and keeps the callback AdMob returns. When AdMob later calls trackViews, the
 * container and clickable views are registered with the Dortania ad, along with a listener that
 * passes the ad's impression and click events on to that kept callback. For that reason configure
 * must run before any event can reach AdMob.
 */
package com.dortania.sdk.admob.internal;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.sdk.api.adunits.DortaniaNativeAdUnitEventListener;
import com.dortania.sdk.api.adunits.nativead.response.DortaniaNativeAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Hands an Dortania native ad to AdMob: its assets on load, then the impression and clicks that
 * the Dortania SDK records on the views AdMob passes to trackViews.
 */
public class NativeAdMapper extends UnifiedNativeAdMapper {

    /**
     * The source of every asset and the object the views are registered with. It is fixed for the
     * mapper's lifetime.
     */
    private final DortaniaNativeAd nativeAd;

    /**
     * Null until onSuccess returns. Impressions and clicks that arrive before then are dropped.
     */
    @Nullable private MediationNativeAdCallback adMobListener;

    public NativeAdMapper(final DortaniaNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Every asset and both overrides are set before onSuccess, so the mapper is already complete
     * when AdMob receives it.
     */
    public void configure(
            MediationNativeAdConfiguration configuration,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadListener
    ) {
        setHeadline(nativeAd.getTitle());
        setBody(nativeAd.getDescription());
        setCallToAction(nativeAd.getCallToAction());
        setAdvertiser(nativeAd.getSponsoredBy());
        // The icon and the main image are wrapped as URL-only images; UrlImage supplies only
        // getUri, built from the ad's URL string.
        setIcon(new UrlImage(nativeAd.getIconUrl()));
        // AdMob takes a list of images, but the ad has one main image, so this list always holds
        // exactly one entry.
        setImages(Collections.singletonList(new UrlImage(nativeAd.getImageUrl())));

        // The Dortania SDK records the impression and handles clicks itself, so AdMob does neither.
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);

        // onSuccess returns the per-ad callback. Storing it here is what lets NativeListener
        // report events, because NativeListener checks this field for null first.
        adMobListener = loadListener.onSuccess(this);
    }

    @Override
    public void trackViews(
            @NonNull View containerView,
            @NonNull Map<String, View> clickableAssetViews,
            @NonNull Map<String, View> nonClickableAssetViews
    ) {
        // Only the clickable asset views are copied into a fresh list; the non-clickable map is
        // not passed on. Each call builds a new listener tied to this mapper, so events from every
        // registration reach the same AdMob callback.
        nativeAd.registerView(containerView, new ArrayList<>(clickableAssetViews.values()), new NativeListener(this));
    }

    private static class UrlImage extends NativeAd.Image {

        private final String url;

        UrlImage(final String url) {
            this.url = url;
        }

        @Override
        public Uri getUri() {
            // The string is parsed on each call rather than cached.
            return Uri.parse(url);
        }
    }

    private static class NativeListener implements DortaniaNativeAdUnitEventListener {

        /**
         * Weak so the listener handed to the native ad does not keep this mapper alive; events
         * arriving after it is collected are dropped.
         */
        private final WeakReference<NativeAdMapper> mapperReference;

        public NativeListener(final NativeAdMapper mapper) {
            mapperReference = new WeakReference<>(mapper);
        }

        @Override
        public void onAdImpression() {
            final NativeAdMapper mapper = mapperReference.get();

            if (mapper != null && mapper.adMobListener != null) {
                mapper.adMobListener.reportAdImpression();
            }
        }

        @Override
        public void onAdClicked() {
            final NativeAdMapper mapper = mapperReference.get();

            if (mapper != null && mapper.adMobListener != null) {
                mapper.adMobListener.reportAdClicked();
            }
        }

        @Override
        public void onAdExpired() {} // no-op
    }
}
