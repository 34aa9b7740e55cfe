package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Maps' BitmapDescriptorFactory (the Play services app can't be had here). */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
