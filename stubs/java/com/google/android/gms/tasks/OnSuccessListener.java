package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener (the Play services app can't be had here). */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
