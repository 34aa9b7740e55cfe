package com.google.android.gms.auth.api.signin;

/** Stand-in for Play services' GoogleSignInResult: signed in when it holds an account (the Play services app can't be had here). */
public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
