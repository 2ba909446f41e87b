/*
 * Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads 19.7/19.8.
 * Why: that SDK version is not served here (only 19.0.1 and 25.x, whose API differs from the one
 * the app calls), and there is no ad network to ask. The request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an empty ad request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
