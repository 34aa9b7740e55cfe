/*
 * Shows the car_makers array as a list, stores the checked maker's text under CARINFO and opens
 * SelectBTDeviceActivity.
 */
package com.calrodor.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.databinding.ActivitySelectMakerBinding;
import com.calrodor.wifi.firebase.AnalyticsUtil;

/**
 * First setup step (1/3): the car maker, saved as CARINFO/MAKER, then the Bluetooth device.
 */
public class SelectMakerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectMakerBinding binding = ActivitySelectMakerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new AnalyticsUtil(this).setScreen("제조사설정-첫실행");

        final String[] makers = getResources().getStringArray(R.array.car_makers);
        final ListView lvMaker = binding.lvMaker;
        // Row positions map one to one onto indexes of makers, which the click handler relies on.
        lvMaker.setAdapter(new ArrayAdapter<>(this, R.layout.listitem_maker, makers));

        binding.btnMakerOK.setOnClickListener(v -> {
            // INVALID_POSITION comes back when nothing is checked, or when the list has no choice
            // mode; either way the toast shows and nothing is saved.
            int pos = lvMaker.getCheckedItemPosition();
            if (pos == ListView.INVALID_POSITION) {
                Toast.makeText(this, R.string.txt_select_maker, Toast.LENGTH_SHORT).show();
                return;
            }
            // The maker's text is saved, not its index, so reordering the array leaves saved
            // choices intact but renaming an entry does not.
            Util.setPref(this, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_MAKER, makers[pos]);
            // This screen stays on the stack; pressing OK again rewrites the pref and starts
            // another SelectBTDeviceActivity.
            startActivity(new Intent(this, SelectBTDeviceActivity.class));
        });
    }
}
