/*
 * Hosts a framework PreferenceFragment built from pref_settings. The action bar gets a centred
 * custom title and an up arrow that closes the screen.
 */
package com.calrodor.wifi;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calrodor.wifi.firebase.AnalyticsUtil;

/**
 * Settings over the default shared prefs (res/xml/pref_settings.xml).
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AnalyticsUtil(this).setScreen();

        ActionBar actionBar = getSupportActionBar();
        // These flags replace the defaults; DISPLAY_SHOW_TITLE is absent, so only the custom
        // view's title shows, next to the up arrow.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setElevation(4);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        // toolbar_title lives in app_bar_center, so the findViewById that follows finds it only
        // after this call attaches the view.
        actionBar.setCustomView(R.layout.app_bar_center);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.action_settings);

        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            // Uses the framework fragment manager because PreferenceFragment is an
            // android.preference class; android.R.id.content makes it fill the content area
            // without any setContentView.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Values shown and edited here are read from and written to the app's default shared
            // preferences.
            addPreferencesFromResource(R.xml.pref_settings);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow arrives as android.R.id.home; finish() returns to whichever screen
            // started this one.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
