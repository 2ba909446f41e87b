/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of Google Mobile Ads 19.7/19.8
 * (the static load API of that version; 19.7/19.8 is not served here). There is no ad network:
 * load hands a RewardedAd to onAdLoaded on the main thread, and show() shows nothing and reports
 * the reward earned (1 "reward") on the main thread. Like a real rewarded ad, each one can be
 * shown once; a second show() of the same ad does nothing.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {

    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        if (shown) {
            Log.w("RewardedAd", "This ad was already shown; load a new one.");
            return;
        }
        shown = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUserEarnedReward(REWARD);
            }
        });
    }
}
