package com.google.android.gms.analytics;

/** Stand-in for Google Analytics' Tracker (Google's servers can't be had here); the app only declares a field of this type. */
public final class Tracker {
    private Tracker() {
    }
}
