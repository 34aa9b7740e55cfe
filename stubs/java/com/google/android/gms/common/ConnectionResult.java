package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult: why a connection failed (the Play services app can't be had here; connections here do not fail). */
public final class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
