package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Maps' BitmapDescriptor: the image a marker is drawn with (the Play services app can't be had here). */
public final class BitmapDescriptor {
    BitmapDescriptor(Bitmap bitmap) {
    }
}
