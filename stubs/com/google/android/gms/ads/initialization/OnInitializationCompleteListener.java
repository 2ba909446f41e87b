/*
 * Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener of
 * Google Mobile Ads 19.7/19.8. Why: that SDK version is not served here. Called on the main thread.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
