/*
 * Tests Api calls against the stub server. call runs one request with an Answer callback, waits
 * until its JSON arrives and checks that it came on the main thread. last takes the newest form
 * the server received for an API type and checks its osType is D002.
 */
package com.calrodor.wifi.api;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** A caller's callback that keeps the answer and checks it came on the main thread. */
    private static final class Answer extends MyResponse {
        /**
         * -1 until the callback has run.
         */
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
        // A non-null json marks delivery. A response with null json would make this wait fail.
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

    // The redeem-code calls reach the server and its refusal reaches the caller.
    @Test
    public void redeemCodeCallsAreRefused() throws Exception {
        AppServer server = Host.server();

        Answer check = call(r -> Api.certCode("ABCD-1234", "dev-1", r));
        // The server refuses with status 400 and resultMsg FAIL.
        assertEquals(400, check.status);
        assertEquals("FAIL", check.json.getString("resultMsg"));
        assertEquals("ABCD-1234", last(server, "cert_code").get("certCode"));

        Answer register = call(r -> Api.certCodeRegister("ABCD-1234", "dev-1", r));
        assertEquals(400, register.status);
        assertEquals("dev-1", last(server, "cert_code_register").get("deviceId"));
    }
}
