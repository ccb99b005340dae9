/*
 * Stand-in for the TopOn SDK's native ad of a custom network: TopOn reads its assets, calls prepare
 * when the app shows it, and hears of its impression and clicks through the listener it sets.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

public abstract class CustomNativeAd extends BaseAd {
    private CustomNativeEventListener eventListener;

    public void setNativeEventListener(CustomNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {}

    public void notifyAdImpression() {
        if (eventListener != null) {
            eventListener.onAdImpressed();
        }
    }

    public void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    public String getTitle() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }
}
