/*
 * Stand-in for the TopOn SDK's custom interstitial adapter: TopOn calls show once isAdReady.
 */
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    public CustomInterstitialEventListener mImpressListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);
}
