/*
 * Stand-in for com.google.android.gms.ads.MobileAds of Google Mobile Ads 19.7/19.8.
 * Why: that SDK version is not served here and there is no ad network. initialize reports
 * completion on the main thread with one adapter entry describing this stand-in.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        final AdapterStatus status = new AdapterStatus() {
            @Override
            public String getDescription() {
                return "Stand-in ads: no ad network, every load succeeds.";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        final InitializationStatus result = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.singletonMap(MobileAds.class.getName(), status);
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(result);
            }
        });
    }
}
