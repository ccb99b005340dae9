/*
 * Stand-in for the Dortania ad SDK's rewarded ad unit. Having no screen, show() plays a loaded ad
 * through at once: displayed, one reward, then closed.
 */
package com.dortania.sdk.api.adunits;

import android.content.Context;

import com.dortania.sdk.api.AdInfo;
import com.dortania.sdk.api.adunits.utils.DortaniaAdException;
import com.dortania.sdk.rendering.bidding.data.bid.rewarded.Reward;

public class DortaniaRewardedAdUnit extends DortaniaAdUnit {
    private DortaniaRewardedAdUnitListener listener;

    public DortaniaRewardedAdUnit(Context context) {}

    public void setRewardedAdUnitListener(DortaniaRewardedAdUnitListener listener) {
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
            listener.onReward(this, new Reward("Reward", 1));
            listener.onAdClosed(this);
        }
    }
}
