package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play services' GoogleSignInApi (the Play services app and Google's sign-in server
 * can't be had here): the sign-in screen can't be reached, so a result is not signed in unless a
 * test set an account with setSignedInAccountForTest.
 */
public final class GoogleSignInApi {
    private static GoogleSignInAccount signedInAccount;

    /** An intent for the Play services sign-in screen, which is not installed here. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Ignores the intent here; the real API reads the result from it.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(signedInAccount);
    }

    /** Test only: the account later results carry (null: not signed in). */
    public static void setSignedInAccountForTest(GoogleSignInAccount account) {
        signedInAccount = account;
    }
}
