/*
 * Immutable RewardItem holding a reward type and amount, both fixed at construction and returned
 * unchanged by the two getters.
 */
package com.google.ads.mediation.pangle;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class PangleRewardItem implements RewardItem {
    public final String type;

    public final int amount;

    public PangleRewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final int getAmount() {
        return this.amount;
    }

    @Override
    public final String getType() {
        return this.type;
    }
}
