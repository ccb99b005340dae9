/*
 * Stand-in for the TopOn SDK's load callback of a custom network adapter.
 */
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... baseAds);

    void onAdLoadError(String errorCode, String errorMessage);
}
