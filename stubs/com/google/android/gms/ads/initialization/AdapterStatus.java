/*
 * Stand-in for com.google.android.gms.ads.initialization.AdapterStatus of Google Mobile Ads
 * 19.7/19.8. Why: that SDK version is not served here. MobileAds.initialize reports one of these.
 */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
