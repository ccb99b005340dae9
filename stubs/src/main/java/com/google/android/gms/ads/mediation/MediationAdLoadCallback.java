/*
 * Stand-in for the Google Mobile Ads SDK's load callback: onSuccess takes the loaded ad and returns
 * the callback for its later events.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}
