package com.google.android.gms.maps;

/** Stand-in for Google Maps' OnMapReadyCallback (the Play services app can't be had here). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
