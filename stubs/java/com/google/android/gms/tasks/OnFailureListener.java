package com.google.android.gms.tasks;

/** Stand-in for Play services' OnFailureListener (the Play services app can't be had here). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
