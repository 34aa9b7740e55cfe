package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' MapStyleOptions: a JSON style (the Play services app can't be had here). */
public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
