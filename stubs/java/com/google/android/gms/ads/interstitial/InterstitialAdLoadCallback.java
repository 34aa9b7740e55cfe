package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (no ad network here). */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
