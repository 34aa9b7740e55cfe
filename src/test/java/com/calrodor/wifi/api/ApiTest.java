package com.calrodor.wifi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calrodor.stubserver.AppServer;
import com.calrodor.wifi.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** A caller's callback that keeps the answer and checks it came on the main thread. */
    private static final class Answer extends MyResponse {
        int status = -1;
        JSONObject json;
        boolean onMain;

        @Override
        public void onResponse(int result, JSONObject json) {
            this.status = result;
            this.json = json;
            this.onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    private static Answer call(Consumer<MyResponse> api) throws InterruptedException {
        Answer a = new Answer();
        api.accept(a);
        assertTrue(Host.await(() -> a.json != null));
        assertTrue(a.onMain);
        return a;
    }

    private static Map<String, String> last(AppServer server, String apiType) {
        List<Map<String, String>> forms = server.received(apiType);
        Map<String, String> form = forms.get(forms.size() - 1);
        assertEquals("D002", form.get("osType"));
        return form;
    }

    // Every call posts its form to the server and the server's answer reaches the caller.
    @Test
    public void everyCallReachesServerAndAnswersCaller() throws Exception {
        AppServer server = Host.server();

        Answer version = call(Api::appVersionCheck);
        assertEquals(200, version.status);
        assertEquals("2.3.9", last(server, "app_version_check").get("version"));
        assertEquals(server.version().getProperty("version"), version.json.getJSONObject("data").getString("version"));

        Answer notices = call(Api::boardNotice);
        assertEquals("SUCCESS", notices.json.getString("resultMsg"));
        assertEquals(server.notices().size(), notices.json.getJSONArray("data").length());
        assertEquals("0", last(server, "board_notice").get("pageNo"));

        Answer push = call(r -> Api.pushRegister("tok-1", "dev-1", r));
        assertEquals(200, push.status);
        assertEquals("tok-1", last(server, "push_register").get("pushKey"));
        assertEquals("dev-1", last(server, "push_register").get("device"));

        Answer suggest = call(r -> Api.suggestRegister("tok-1", "QUESTION", "a@b.com", "Hi", r));
        assertEquals(200, suggest.status);
        Map<String, String> form = last(server, "suggest_register_v2");
        assertEquals("QUESTION", form.get("type"));
        assertEquals("a@b.com", form.get("email"));
        assertEquals("Hi", form.get("contents"));
        assertEquals("tok-1", form.get("mem"));
    }

    // The redeem-code calls reach the server and its refusal reaches the caller.
    @Test
    public void redeemCodeCallsAreRefused() throws Exception {
        AppServer server = Host.server();

        Answer check = call(r -> Api.certCode("ABCD-1234", "dev-1", r));
        assertEquals(400, check.status);
        assertEquals("FAIL", check.json.getString("resultMsg"));
        assertEquals("ABCD-1234", last(server, "cert_code").get("certCode"));

        Answer register = call(r -> Api.certCodeRegister("ABCD-1234", "dev-1", r));
        assertEquals(400, register.status);
        assertEquals("dev-1", last(server, "cert_code_register").get("deviceId"));
    }

    // An unreachable server still answers the caller, on the main thread, with 0 and an empty object.
    @Test
    public void networkFailureAnswersWithZero() throws Exception {
        Answer failed = call(r -> new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:1/").build()).enqueue(r));
        assertEquals(0, failed.status);
        assertNotNull(failed.json);
        assertEquals(0, failed.json.length());
    }
}
