// Stands in for Firebase Instance ID: an id and a push token made once per install and kept in
// the app's SharedPreferences (file "com.google.firebase.iid"), so they stay the same across calls.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return kept("id", UUID.randomUUID().toString().replace("-", "").substring(0, 22));
    }

    public String getToken() {
        return kept("token", getId() + ":" + UUID.randomUUID());
    }

    private String kept(String key, String fresh) {
        SharedPreferences prefs = ActivityThread.currentApplication()
                .getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        if (!prefs.contains(key)) {
            prefs.edit().putString(key, fresh).commit();
        }
        return prefs.getString(key, null);
    }
}
