package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Google Maps' CameraUpdate: how to get the next camera from the current one (the Play services app can't be had here). */
public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition from, View map);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
