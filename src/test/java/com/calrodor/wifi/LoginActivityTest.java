/*
 * Checks what the login screen reports after a Google sign-in result. signIn clicks the sign-in
 * button, takes the activity started for a result and returns RESULT_OK to it. The account the
 * screen sees is set beforehand through GoogleSignInApi's test hook and cleared after each test.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Resets the test account so an account set by one test does not carry into the next.
     */
    @After
    public void signOut() {
        GoogleSignInApi.setSignedInAccountForTest(null);
    }

    private static LoginActivity signIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.btn_google_signin).performClick();
        Intent signInScreen = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result carries an empty intent, so the outcome depends on the account set through
        // the test hook before the call.
        shadowOf(a).receiveResult(signInScreen, Activity.RESULT_OK, new Intent());
        return a;
    }

    // A signed-in result shows the user's name.
    @Test
    public void signedInShowsName() {
        GoogleSignInApi.setSignedInAccountForTest(new GoogleSignInAccount("Jamie Park"));
        signIn();
        assertEquals("사용자 이름은 Jamie Park", ShadowToast.getTextOfLatestToast());
    }

    // A result that is not signed in shows no name (and does not crash).
    @Test
    public void notSignedInShowsNothing() {
        // No account is set, so the result counts as not signed in and no toast may appear at all.
        signIn();
        assertNull(ShadowToast.getLatestToast());
    }
}
