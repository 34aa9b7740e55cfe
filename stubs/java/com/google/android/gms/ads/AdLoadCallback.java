package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads AdLoadCallback: the outcome of a full-screen ad load (no ad network here). */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
