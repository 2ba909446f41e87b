/*
 * Stand-in for com.google.android.gms.ads.LoadAdError of Google Mobile Ads 19.7/19.8.
 * Why: that SDK version is not served here. The stand-in loads never fail, so nothing creates
 * one; it exists for the app's onAdFailedToLoad(LoadAdError) override.
 */
package com.google.android.gms.ads;

public final class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
