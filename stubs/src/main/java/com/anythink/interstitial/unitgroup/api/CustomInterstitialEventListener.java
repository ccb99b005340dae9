/*
 * Stand-in for the TopOn SDK's events of a shown custom interstitial.
 */
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
