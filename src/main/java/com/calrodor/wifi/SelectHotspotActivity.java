/*
 * Collects the hotspot name, password and security choice, and stores them in the HOTSPOTINFO
 * prefs. It then sets the CARINFO setup flag and moves on to Tutorial_Complete_Activity.
 */
package com.calrodor.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.databinding.ActivitySelectHotspotBinding;
import com.calrodor.wifi.firebase.AnalyticsUtil;

/**
 * Last setup step (3/3, API < 26): the hotspot's name, password and security, then setup is done.
 */
public class SelectHotspotActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectHotspotBinding binding = ActivitySelectHotspotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new AnalyticsUtil(this).setScreen("핫스팟설정-첫실행");

        // Index 0 is WPA2 with a password, index 1 an open network.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.hotspot_security, R.layout.spinneritem_primary);
        adapter.setDropDownViewResource(R.layout.spinnerdropdownitem_primary);
        binding.spPwMethod.setAdapter(adapter);

        binding.btnHotspotOK.setOnClickListener(v -> {
            // Trimmed, so a name of only spaces is rejected with the toast and the screen stays
            // open.
            String ssid = binding.etSSID.getText().toString().trim();
            if (TextUtils.isEmpty(ssid)) {
                Toast.makeText(this, R.string.txt_req_ssid, Toast.LENGTH_SHORT).show();
                return;
            }
            Util.setPref(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_SSID, ssid);
            // The password is stored exactly as typed, without trimming, and may be empty whatever
            // security is chosen.
            Util.setPref(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_PWD, binding.etPwd.getText().toString());
            // Position 0 (WPA2) stores 1 and any other position stores 0; picking the open network
            // at position 1 stores 0.
            Util.setPref(this, Util.PREF_HOTSPOTINFO.FILE_KEY, Util.PREF_HOTSPOTINFO.KEY_ISPWD, binding.spPwMethod.getSelectedItemPosition() == 0 ? 1 : 0);
            // Written after the three hotspot values, so the setup flag is set only once they are
            // saved.
            Util.setPref(this, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_ISSET, 1);

            startActivity(new Intent(this, Tutorial_Complete_Activity.class));
            // Removes this screen, so Back from the completion screen does not return here.
            finish();
        });
    }
}
