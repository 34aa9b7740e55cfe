package com.google.android.gms.maps;

import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for Google Maps' CameraUpdateFactory (the Play services app can't be had here). */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((from, map) -> new CameraPosition.Builder(from).zoom(from.zoom + amount).build());
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, map) -> new CameraPosition.Builder(from).zoom(zoom).build());
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, map) -> position);
    }

    /**
     * Centres the bounds and picks the Web Mercator zoom that fits them inside the map less the
     * padding (the world is 256 dp wide at zoom 0). A map not laid out yet counts as screen-sized.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, map) -> {
            DisplayMetrics dm = map.getResources().getDisplayMetrics();
            // An unmeasured map falls back to the screen size here; in the real map this update
            // throws until the map has a size.
            int width = map.getWidth() > 0 ? map.getWidth() : dm.widthPixels;
            int height = map.getHeight() > 0 ? map.getHeight() : dm.heightPixels;
            double widthDp = Math.max(1, width - 2 * padding) / dm.density;
            double heightDp = Math.max(1, height - 2 * padding) / dm.density;
            double lngShare = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double latShare = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
            double worldDp = Math.min(widthDp / lngShare, heightDp / latShare);
            return new CameraPosition.Builder().target(bounds.getCenter())
                    .zoom((float) (Math.log(worldDp / 256) / Math.log(2))).build();
        });
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
