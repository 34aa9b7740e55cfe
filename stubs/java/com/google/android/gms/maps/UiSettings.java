package com.google.android.gms.maps;

/** Stand-in for Google Maps' UiSettings: keeps the map's control flags (the Play services app can't be had here). */
public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
}
