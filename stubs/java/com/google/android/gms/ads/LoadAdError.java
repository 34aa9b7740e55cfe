package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads LoadAdError (no ad network here; loads do not fail). */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
