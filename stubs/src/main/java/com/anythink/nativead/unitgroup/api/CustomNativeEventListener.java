/*
 * Stand-in for the TopOn SDK's events of a shown custom native ad.
 */
package com.anythink.nativead.unitgroup.api;

public interface CustomNativeEventListener {
    void onAdImpressed();

    void onAdClicked();
}
