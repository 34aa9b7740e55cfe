package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Play services' fused LocationListener (the Play services app can't be had here). */
public interface LocationListener {
    void onLocationChanged(Location location);
}
