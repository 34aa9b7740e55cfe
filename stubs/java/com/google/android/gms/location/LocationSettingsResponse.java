package com.google.android.gms.location;

/** Stand-in for Play services' LocationSettingsResponse: the settings were satisfied (the Play services app can't be had here). */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
