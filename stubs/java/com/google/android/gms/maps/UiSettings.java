package com.google.android.gms.maps;

/** Stand-in for Google Maps' UiSettings: takes the map's control flags (the Play services app can't be had here). */
public final class UiSettings {
    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) { }
    public void setZoomControlsEnabled(boolean enabled) { }
}
