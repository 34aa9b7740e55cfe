package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Maps' Marker: a marker on a GoogleMap, made from its options (the Play
 * services app can't be had here). One info window shows at a time, and only for a titled marker.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> markersOfMap;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> markersOfMap) {
        this.options = options;
        this.markersOfMap = markersOfMap;
    }

    public void remove() {
        markersOfMap.remove(this);
        infoWindowShown = false;
    }

    public void showInfoWindow() {
        if (options.getTitle() == null) return;
        for (Marker m : markersOfMap) m.infoWindowShown = false;
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() { return infoWindowShown; }
    public LatLng getPosition() { return options.getPosition(); }
    public String getTitle() { return options.getTitle(); }
    public String getSnippet() { return options.getSnippet(); }
    public MarkerOptions getOptions() { return options; }
}
