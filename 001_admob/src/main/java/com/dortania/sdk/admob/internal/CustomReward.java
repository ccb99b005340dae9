/*
 * Wraps the reward from a rewarded ad unit so RewardedFacade can pass it to AdMob's
 * onUserEarnedReward. Amount and type are read from the wrapped reward on each call, and the
 * wrapped object can still be reached through getOriginalReward.
 */
package com.dortania.sdk.admob.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.sdk.rendering.bidding.data.bid.rewarded.Reward;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts an Dortania Reward to AdMob's RewardItem. A null reward reports amount 0 and type
 * "Default".
 */
public class CustomReward implements RewardItem {

    /**
     * Type reported when the ad unit delivered no reward object.
     */
    private final static String DEFAULT_TYPE = "Default";

    @Nullable
    private final Reward reward;

    public CustomReward(
            @Nullable Reward reward
    ) {
        this.reward = reward;
    }

    @Override
    public int getAmount() {
        if (reward == null) {
            return 0;
        }

        return reward.getCount();
    }

    @Override
    @NonNull
    @NotNull
    public String getType() {
        if (reward == null) {
            return DEFAULT_TYPE;
        }

        return reward.getType();
    }

    public Reward getOriginalReward() {
        return reward;
    }
}
