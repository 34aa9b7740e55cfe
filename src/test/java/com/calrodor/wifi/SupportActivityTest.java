/*
 * Robolectric tests of the support form. Each test builds SupportActivity, submits it through
 * fill, and then checks two things: the forms the stub server recorded under suggest_register_v2,
 * and the latest toast. The server's list may already hold forms from earlier work, so both tests
 * take its size first and assert only on what was added after.
 */
package com.calrodor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.calrodor.stubserver.AppServer;
import com.calrodor.wifi.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    /**
     * Sets both text fields, then checks the radio button with the given id. A typeId of 0 skips
     * that step and leaves the type unchosen. Finally it taps the send icon, so every call is one
     * submit attempt on the same activity.
     */
    private static void fill(SupportActivity a, String email, String content, int typeId) {
        ((EditText) a.findViewById(R.id.etEmail)).setText(email);
        ((EditText) a.findViewById(R.id.etContent)).setText(content);
        if (typeId != 0) {
            ((RadioButton) a.findViewById(typeId)).setChecked(true);
        }
        a.findViewById(R.id.ivSend).performClick();
    }

    // A filled form reaches the server and the user is told it was sent.
    @Test
    public void sendsFormAndSaysSent() throws Exception {
        AppServer server = Host.server();
        Util.setPushToken(Host.app(), "token-42");
        // This list object is read again after the send without being fetched anew. The asserts
        // below therefore rely on it growing in place as the server receives forms.
        List<Map<String, String>> got = server.received("suggest_register_v2");
        int before = got.size();
        SupportActivity a = Robolectric.buildActivity(SupportActivity.class).setup().get();

        fill(a, "driver@example.com", "The hotspot stays on after parking.", R.id.rdType2);

        // The activity finishing marks a completed send. Host.await gives whether the condition
        // became true while it waited.
        assertTrue(Host.await(a::isFinishing));
        assertEquals(before + 1, got.size());
        Map<String, String> form = got.get(before);
        // Checking rdType2 is sent as type SUGGESTION. The push token stored above goes out as
        // mem.
        assertEquals("SUGGESTION", form.get("type"));
        assertEquals("driver@example.com", form.get("email"));
        assertEquals("The hotspot stays on after parking.", form.get("contents"));
        assertEquals("token-42", form.get("mem"));
        assertEquals(a.getString(R.string.txt_suggest_complete), ShadowToast.getTextOfLatestToast());
    }

    // Missing or bad email, empty content, no type: each is refused with its message and nothing is sent.
    @Test
    public void incompleteFormIsRefused() throws Exception {
        int before = Host.server().received("suggest_register_v2").size();
        SupportActivity a = Robolectric.buildActivity(SupportActivity.class).setup().get();

        // All three refusals use one activity, because it stays open after each. The address
        // driver@example has no dot after the @ and is refused like the blank one.
        fill(a, "  ", "Hello", R.id.rdType1);
        assertEquals(a.getString(R.string.txt_req_suggest_email), ShadowToast.getTextOfLatestToast());
        fill(a, "driver@example", "Hello", R.id.rdType1);
        assertEquals(a.getString(R.string.txt_req_suggest_email), ShadowToast.getTextOfLatestToast());
        fill(a, "driver@example.com", "   ", R.id.rdType1);
        assertEquals(a.getString(R.string.txt_req_suggest_content), ShadowToast.getTextOfLatestToast());

        // A new activity is needed here because the first one still has rdType1 checked from the
        // calls above. Passing 0 leaves every type unchecked.
        SupportActivity untyped = Robolectric.buildActivity(SupportActivity.class).setup().get();
        fill(untyped, "driver@example.com", "Hello", 0);
        assertEquals(a.getString(R.string.txt_req_suggest_type), ShadowToast.getTextOfLatestToast());

        // Running queued work first means a late send or finish would show up in the checks below.
        Host.idle();
        assertFalse(a.isFinishing() || untyped.isFinishing());
        assertEquals(before, Host.server().received("suggest_register_v2").size());
    }
}
