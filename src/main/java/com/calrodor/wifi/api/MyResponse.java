/*
 * Turns OkHttp's background-thread callbacks into one main-thread callback that carries an int
 * result and a JSONObject. onResponse reads the body and, if it is empty, builds a small JSON
 * object from the HTTP status instead. onFailure uses an empty object. Both post to a main-looper
 * handler, which sends a Message with the result as what and the JSON as obj, and then calls the
 * abstract onResponse(int, JSONObject) that subclasses implement.
 */
package com.calrodor.wifi.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calrodor.wifi.Util.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class MyResponse implements okhttp3.Callback {

    private static final String TAG = MyResponse.class.getSimpleName();

    /**
     * Written on the network thread in onResponse and read later by the runnable posted to the
     * main thread.
     */
    private String resStr = "{}";


    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onResponse(msg.what, (JSONObject) msg.obj);
        }
    };

    public abstract void onResponse(int result, JSONObject json);

    @Override
    public void onFailure(final Call call, final IOException e) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                JSONObject obj = new JSONObject();
                // A network failure reaches the subclass as result 0 with an empty object, the
                // same as a reply whose JSON has no result field.
                handler.sendMessage(handler.obtainMessage(0, obj));
                L.d(TAG, call.request().url().toString() + "\n => onFailure() : " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String httpUrl = response.request().url().toString();

        L.d(TAG, "onResponse : " + httpUrl);

        resStr = null;
        try {
            resStr = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: an empty body with status 404 and message Not Found becomes {"result":404,
        // "info":"Not Found"}, so the HTTP status shows up as the result.
        if (TextUtils.isEmpty(resStr)) {
            resStr = "{ \"result\":" + response.code() + ", \"info\" : \"" + response.message() + "\"}";
        }

        L.d(TAG, httpUrl + "\n => " + resStr);

        handler.post(new Runnable() {

            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    if(resStr != null)
                        json = new JSONObject(resStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // optInt yields 0 when result is missing or not a number, and also when the body
                // failed to parse and json stayed empty.
                int result = json.optInt("result");

                handler.sendMessage(handler.obtainMessage(result, json));
            }
        });
    }


}
