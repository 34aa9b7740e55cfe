package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads InitializationStatus: there are no ad adapters here to report on. */
public final class InitializationStatus {
}
