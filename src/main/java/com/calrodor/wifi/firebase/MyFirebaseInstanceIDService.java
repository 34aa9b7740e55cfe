package com.calrodor.wifi.firebase;

import android.text.TextUtils;

import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.api.Api;
import com.calrodor.wifi.api.MyResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseIIDService";


    @Override
    public void onNewToken(String token) {
        // The token is read from FirebaseInstanceId rather than from the token passed to the
        // callback.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        L.d(TAG, "Refreshed token: " + refreshedToken);

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Persist token to third-party servers.
     * <p>
     * Modify this method to associate the user's FCM InstanceID token with any server-side account
     * maintained by your application.
     */
    private void sendRegistrationToServer(String savedToken) {
        //백단 갱신.
        String old_token = Util.getPushToken(MyFirebaseInstanceIDService.this);
        // A registration request is sent only when the token has changed, and the token is stored
        // only once the server has taken it, so a failed registration is sent again next time.
        String dvc_id = Util.getDeviceId(MyFirebaseInstanceIDService.this);
        String push_token = FirebaseInstanceId.getInstance().getToken();

        // TextUtils.equals treats two nulls as equal, so a missing stored token and a missing
        // current token send nothing.
        if (!TextUtils.equals(old_token, push_token)) {
            Api.pushRegister(push_token, dvc_id, new MyResponse() {
                @Override
                public void onResponse(int code, JSONObject obj) {
                    L.d(TAG, "pushRegister() : " + code);
                    // The token stored is the argument passed in.
                    if (obj.optString("resultMsg").equals("SUCCESS"))
                        Util.setPushToken(getApplicationContext(), savedToken);
                }
            });
        }
    }
}
