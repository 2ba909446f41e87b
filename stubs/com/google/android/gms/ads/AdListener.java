/*
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads 19.7/19.8.
 * Why: that SDK version is not served here. Only the callbacks the app overrides are declared;
 * the stand-in ads call them on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** Never called by the stand-ins, whose loads always succeed. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    /** Never called by the stand-ins: no ad can be tapped. */
    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
