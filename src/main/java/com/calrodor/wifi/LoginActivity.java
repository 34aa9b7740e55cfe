/*
 * Lets the user sign in with Google: the button launches the Google sign-in intent, and its result
 * comes back through onActivityResult. There it is parsed and passed to handleSignInResult, which
 * logs the outcome and, on success, shows a toast with the account's display name.
 */
package com.calrodor.wifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calrodor.wifi.Util.L;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class LoginActivity extends Activity {

    /**
     * The request code that ties the sign-in launch to its result. Results with other codes only
     * reach super.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_google_signin).setOnClickListener(v -> GoogleSignIn());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
             handleSignInResult(result);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void redirectSignupActivity() {
    }

    private void GoogleSignIn(){
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        L.d("result", "handleSignInResult:" + result.isSuccess());
        // A failed sign-in produces only the log line above and nothing on screen.
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();

            // String concatenation turns a null display name into the text "null".
            Toast.makeText(this, "사용자 이름은 "+acct.getDisplayName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
