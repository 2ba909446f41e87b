/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem of Google Mobile Ads 19.7/19.8.
 * Why: that SDK version is not served here. RewardedAd.show hands one over (1 "reward").
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
