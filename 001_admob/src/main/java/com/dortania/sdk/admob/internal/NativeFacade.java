/*
 * Loads a native ad through a result callback rather than a listener. The ad unit takes its asset
 * config from the mediation extras and its placement or endpoint id from the server parameters,
 * then loadAd runs. A "Success" status with an ad sends the win event and hands the ad to
 * NativeAdMapper, which completes the AdMob callback. Any other outcome fails the load with code
 * 3001.
 */
package com.dortania.sdk.admob.internal;

import android.os.Bundle;

import com.dortania.sdk.api.adunits.DortaniaNativeAdUnit;
import com.dortania.sdk.api.adunits.nativead.request.DortaniaNativeAdConfig;
import com.dortania.sdk.api.adunits.nativead.response.DortaniaNativeAd;
import com.dortania.sdk.original.LogUtil;
import com.dortania.sdk.rendering.bidding.events.EventsNotifier;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/**
 * Loads an Dortania native ad. On success it passes the ad to NativeAdMapper, which reports it to
 * AdMob.
 */
public class NativeFacade {
    public void load(
            MediationNativeAdConfiguration configuration,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> adMobListener
    ) {
        DortaniaNativeAdUnit nativeAdUnit = new DortaniaNativeAdUnit();

        Bundle bundle = configuration.getMediationExtras();
        // The native asset configuration comes from the mediation extras only when the
        // "DortaniaExtras" key is present. Otherwise the ad unit keeps its defaults.
        if (bundle.containsKey(DortaniaNativeAdConfig.KEY_EXTRAS)) {
            nativeAdUnit.setNativeAdConfig(DortaniaNativeAdConfig.fromGmaBundle(bundle));
        }

        ConfigParser.parse(configuration, nativeAdUnit);
        nativeAdUnit.loadAd(result -> {
            // The status must equal the exact string "Success". A success status with a null ad
            // still fails, and the logged and reported text is then "Downloading ad result:
            // Success".
            if (result.getStatus().equals("Success")
                    && result.getNativeAd() != null) {
                DortaniaNativeAd nativeAd = result.getNativeAd();
                // The win event is sent before mapping, whatever the mapper then does with the ad.
                EventsNotifier.notify(nativeAd.getWinEvent());

                NativeAdMapper mapper = new NativeAdMapper(nativeAd);
                // On this path the mapper reports to adMobListener; this facade calls it only on
                // failure.
                mapper.configure(configuration, adMobListener);
            } else {
                String error = "Downloading ad result: " + result.getStatus();
                LogUtil.debug(error);
                adMobListener.onFailure(
                        new AdError(
                                3001,
                                error,
                                BaseAdMobAdapter.DOMAIN
                        )
                );
            }
        });
    }
}
