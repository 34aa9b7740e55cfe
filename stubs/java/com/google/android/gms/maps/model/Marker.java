package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Maps' Marker: a marker on a GoogleMap, made from its options (the Play
 * services app can't be had here).
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> markersOfMap;

    public Marker(MarkerOptions options, List<Marker> markersOfMap) {
        this.options = options;
        this.markersOfMap = markersOfMap;
    }

    public void remove() {
        markersOfMap.remove(this);
    }

    public void showInfoWindow() {
    }

    public void hideInfoWindow() {
    }

    public LatLng getPosition() { return options.getPosition(); }
    public String getTitle() { return options.getTitle(); }
    public String getSnippet() { return options.getSnippet(); }
}
