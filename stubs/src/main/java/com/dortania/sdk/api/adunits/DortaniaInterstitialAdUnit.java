/*
 * Stand-in for the Dortania ad SDK's interstitial ad unit. Having no screen, show() plays a loaded
 * ad through at once: displayed, then closed.
 */
package com.dortania.sdk.api.adunits;

import android.content.Context;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;

public class DortaniaInterstitialAdUnit extends DortaniaAdUnit {
    private DortaniaInterstitialAdUnitListener listener;

    public DortaniaInterstitialAdUnit(Context context) {}

    public void setInterstitialAdUnitListener(DortaniaInterstitialAdUnitListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        DortaniaAdException exception = fill();
        if (exception != null) {
            listener.onAdFailed(this, exception);
        } else {
            listener.onAdLoaded(this, new AdInfo());
        }
    }

    public void show() {
        if (play()) {
            listener.onAdDisplayed(this);
            listener.onAdClosed(this);
        }
    }
}
