package com.google.android.gms.auth.api.signin;

/** Stand-in for Play services' GoogleSignInAccount: the signed-in user (the Play services app can't be had here). */
public final class GoogleSignInAccount {
    private final String displayName;

    public GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
