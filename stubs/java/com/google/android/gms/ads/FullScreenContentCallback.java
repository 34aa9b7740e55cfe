package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads FullScreenContentCallback (no ad network here). */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
