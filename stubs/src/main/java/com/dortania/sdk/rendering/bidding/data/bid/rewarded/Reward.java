/*
 * Stand-in for the Dortania ad SDK's reward of a rewarded ad.
 */
package com.dortania.sdk.rendering.bidding.data.bid.rewarded;

public class Reward {
    private final String type;
    private final int count;

    public Reward(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
