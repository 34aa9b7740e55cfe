package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/** Stand-in for Play services' LocationServices (the Play services app can't be had here). */
public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
