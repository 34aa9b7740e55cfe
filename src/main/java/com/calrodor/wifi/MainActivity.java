/*
 * Builds the main screen and keeps the toolbar switch, the tabs, the drawer, the banner ad and the
 * back-press quit in step. onCreate wires the drawer toggle and menu and links the three tabs to a
 * ViewPager both ways. It then sets up the ad unless ads are removed, builds the back handler that
 * takes the ad request, and checks the background service. The switch serves two callers: a user
 * flip opens GuideManuallyActivity, while switchOnOff sets it quietly from the hotspot tab. A push
 * in the launch intent or a later one shows a popup with an optional link.
 */
package com.calrodor.wifi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.calrodor.wifi.Util.BackPressCloseHandler;
import com.calrodor.wifi.Util.ServiceUtil;
import com.calrodor.wifi.Util.ShareUtil;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.databinding.ActivityMainBinding;
import com.calrodor.wifi.databinding.PushPopupBinding;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.TabPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Main screen: Hotspot / Map / History tabs, the drawer to the other screens, the toolbar switch
 * for a manual start/stop, the push popup and the quit dialog on back.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate; the drawer calls in onNavigationItemSelected and onBackPressed depend on
     * it.
     */
    private ActivityMainBinding binding;
    private Switch swOnOff;
    private BackPressCloseHandler backPressCloseHandler;
    /**
     * Stays null when ads are removed; BackPressCloseHandler receives it as it is, both when built
     * and on each back press.
     */
    public AdRequest mAdRequest;
    /**
     * Also null without ads, which is why onResume, onPause and onDestroy test it first.
     */
    AdView mAdView;

    // The user's flip only opens the guide; the switch itself follows the real state on refresh.
    private final CompoundButton.OnCheckedChangeListener onOffListener = (button, isChecked) -> {
        // isChecked is the state the user flipped to, so turning the switch on sends IS_START true
        // and asks for the start guide, and turning it off asks for the stop guide.
        Intent intent = new Intent(this, GuideManuallyActivity.class);
        intent.putExtra("IS_START", isChecked);
        startActivity(intent);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new AnalyticsUtil(this).setScreen();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navView.inflateMenu(R.menu.activity_main_drawer);
        binding.navView.setNavigationItemSelectedListener(this);

        swOnOff = findViewById(R.id.swOnOff);
        // switchOnOff later removes this same listener and puts it back, so both must use the one
        // field.
        swOnOff.setOnCheckedChangeListener(onOffListener);

        TabLayout tlTab = findViewById(R.id.tlTab);
        ViewPager vpPager = findViewById(R.id.vpPager);
        for (int title : new int[]{R.string.tab_hotspot, R.string.tab_map, R.string.txt_history})
            tlTab.addTab(tlTab.newTab().setText(title));
        // The adapter keeps one instance per tab, so all three pages stay attached.
        vpPager.setOffscreenPageLimit(2);
        vpPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 3));
        // Listeners in both directions keep tab and page in step: a swipe selects the tab, and a
        // tab tap moves the pager.
        vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTab));
        tlTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpPager));

        // Runs before the back handler is built, so mAdRequest is already set whenever an ad is
        // wanted.
        if (!adsRemoveCheck()) {
            mAdRequest = new AdRequest.Builder().build();
            setupAd();
        }
        // A null request quits at once; otherwise the quit dialog shows an ad.
        backPressCloseHandler = new BackPressCloseHandler(this, mAdRequest);

        new ServiceUtil().checkAndStartService(this, false);

        // A recreated activity still holds the same intent and extras, so the popup is shown only
        // on the first creation and not again after, say, a rotation.
        if (savedInstanceState == null)
            showPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        showPush(intent);
    }

    /**
     * Called by TabFragmentHotspot on every refresh; the listener is taken off so this does not
     * count as the user's flip.
     */
    public void switchOnOff(boolean isOn) {
        swOnOff.setOnCheckedChangeListener(null);
        swOnOff.setChecked(isOn);
        // Put back right after the quiet change, so the user's next real flip reaches the guide
        // again.
        swOnOff.setOnCheckedChangeListener(onOffListener);
    }

    private void showPush(Intent intent) {
        // Only intents carrying pushed true open the popup; any other launch or new intent passes
        // through unchanged.
        if (!intent.getBooleanExtra("pushed", false))
            return;

        PushPopupBinding popup = PushPopupBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra("pushTit"))
                .setView(popup.getRoot())
                .create();
        popup.tvMessages.setText(intent.getStringExtra("pushMsg"));
        // Nothing stores or reads a don't-show choice, so the box is not offered.
        popup.chkDontShowNext.setVisibility(View.GONE);

        String url = intent.getStringExtra("pushUrl");
        // With an empty or missing url the link button is hidden, leaving only OK to close the
        // dialog.
        if (TextUtils.isEmpty(url))
            popup.btnGo.setVisibility(View.GONE);
        popup.btnGo.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // The dialog is dismissed after the link opens, so it is not still showing on return.
            dialog.dismiss();
        });
        popup.btnPshOK.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_network_history) {
            startActivity(new Intent(this, NetworkHistoryActivity.class));
        } else if (id == R.id.nav_car_setup) {
            startActivity(new Intent(this, SelectBTDeviceActivity.class).putExtra("SINGLEMODE", true));
        } else if (id == R.id.nav_apprun) {
            startActivity(new Intent(this, SelectAppRunActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_support) {
            startActivity(new Intent(this, SupportActivity.class));
        } else if (id == R.id.nav_remove_ads) {
            startActivity(new Intent(this, RemoveAdsV5Activity.class));
        } else if (id == R.id.nav_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.nav_share) {
            ShareUtil.shareApp(this);
        }
        // The drawer closes for every item, even an id that matches none of the branches;
        // returning true marks the item as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and only closes; only with the drawer closed does
        // the press reach the quit handler.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        backPressCloseHandler.onBackPressed(mAdRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    protected void onPause() {
        // The ad is paused and destroyed before super, while in onResume it resumes after super.
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    /**
     * 광고 제거 여부 조회: the redeem flag, else the premium purchase.
     */
    private boolean adsRemoveCheck() {
        // The redeem flag is checked first; otherwise the PREMIUM flag in the premium prefs
        // decides. Either being true skips the ad entirely.
        if (Util.getPrefBoolean(this, Util.PREF_PERSONALINFO.FILE_KEY, Util.PREF_PERSONALINFO.KEY_REMOVALADS_REDEEM))
            return true;
        return Util.getPrefBoolean(this, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM");
    }

    /**
     * Ad 배너 세팅
     */
    private void setupAd() {
        LinearLayout adLayout = findViewById(R.id.lvAdViewContainer);
        // The banner is created in code and added to the container, so the container stays empty
        // when ads are removed.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.AD_ID_BANNER_BOTTOM_MAIN));
        adLayout.addView(mAdView);
        // Loads with the same request that the quit handler receives.
        mAdView.loadAd(mAdRequest);
    }
}
