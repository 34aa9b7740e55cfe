/*
 * Sends form-encoded POST requests to one hotspot service endpoint, asynchronously. Each public
 * method puts its arguments into a name-to-value map and passes it, with an api type string, to
 * makeCall. makeCall adds the apiType and osType fields and posts the body to the base URL through
 * one lazily created shared OkHttpClient. It then enqueues the call with the caller's MyResponse
 * as the callback. No method returns a result; the answer arrives later through that callback.
 */
package com.calrodor.wifi.api;

import com.calrodor.wifi.Util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Api {

    private static final String TAG = Api.class.getSimpleName();

    /**
     * Read from the calrodor.api.url system property once, at class load, with the built-in URL as
     * the fallback; changing the property afterwards has no effect on this static final field.
     */
    private static final String mBaseUrl = System.getProperty("calrodor.api.url", "https://hotspot-service.example/api/request.php");

    private static final String OSTYPE = "D002";

    /**
     * Created on the first getClient call and then reused for every request, so all calls share
     * its connection pool and timeouts.
     */
    private static OkHttpClient client;

    /**
     * Failed connections are not retried. A call fails after 3 s without connecting, 3 s without
     * data to read, or 5 s stalled while writing, and the failure then reaches the callback's
     * onFailure.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(false);
            builder.connectTimeout(3, TimeUnit.SECONDS);
            builder.readTimeout(3, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            client = builder.build();
        }

        return client;
    }

    /*
     * ApiType : 버전체크
     * version = 2.3.9(예시)
     */
    public static void appVersionCheck(MyResponse res) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "2.3.9");
        makeCall("app_version_check", params, res);
    }

    /*
     * ApiType : 시리얼번호 상태 조회
     * certCode,deviceId 인증요청
     */
    public static void certCode(String certCode, String deviceId, MyResponse res) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("certCode", certCode);
        params.put("deviceId", deviceId);
        makeCall("cert_code", params, res);
    }

    /*
     * ApiType : 시리얼번호 등록하기(인증하기)
     */
    public static void certCodeRegister(String certCode, String deviceId, MyResponse res) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("certCode", certCode);
        params.put("deviceId", deviceId);
        makeCall("cert_code_register", params, res);
    }


    /*
     * ApiType : 최근 공지사항
     */
    public static void boardNotice(MyResponse res) {
        Map<String, String> params = new HashMap<String, String>();
        // The page number is always 0, so only the first page is ever requested.
        params.put("pageNo", "0");
        makeCall("board_notice", params, res);
    }

    /*
     * ApiType : 푸시키등록
     */
    public static void pushRegister(String regId, String deviceId, MyResponse res) {
        // Unlike the other request methods, an exception thrown here is caught and only logged; if
        // it happens before the call is enqueued, res gets no callback at all.
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("device", deviceId);
            params.put("pushKey", regId);
            makeCall("push_register", params, res);
        } catch (Exception e) {
            L.d("API", e.getMessage());
        }
    }

    /*
     * ApiType : 건의하기
     */
    public static void suggestRegister(String mem, String type, String email, String contents, MyResponse res) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mem", mem);
        params.put("type", type);
        params.put("email", email);
        params.put("contents", contents);
        makeCall("suggest_register_v2", params, res);
    }

    /**
     * Fields are sent in HashMap iteration order, not in the order the caller put them. apiType
     * and osType always come last, and a params key with either name would appear twice in the
     * body.
     */
    private static void makeCall(String apiType, Map<String, String> params, MyResponse res) {
        ArrayList<String> logList = new ArrayList<>();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
            // Only parameter names are logged, values may hold codes and keys
            logList.add(entry.getKey());
        }
        bodyBuilder.add("apiType", apiType);
        bodyBuilder.add("osType", OSTYPE);

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(mBaseUrl).post(bodyBuilder.build());

        Call call = getClient().newCall(reqBuilder.build());
        // enqueue returns at once, and OkHttp calls res.onResponse or res.onFailure later on its
        // own thread, so the log line below is usually written before any answer.
        call.enqueue(res);

        L.d(TAG, apiType + " => " + logList.toString());
    }




}
