/*
 * Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener of Google Mobile Ads
 * 19.7/19.8. Why: that SDK version is not served here. RewardedAd.show calls it on the main thread.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
