package com.google.android.gms.tasks;

/** Stand-in for Play services' Tasks: makes finished Tasks (the Play services app can't be had here). */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }
}
