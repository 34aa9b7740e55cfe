/*
 * Application subclass that stores itself as a static instance on creation. Unless the redeem or
 * premium preference flag is set, it gives secondary processes their own WebView data directory
 * and initializes the Mobile Ads SDK, muted at zero volume. A random draw then may create an
 * AppOpenManager, which hooks itself into lifecycle callbacks.
 */
package com.calrodor.wifi.Util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

/** Application class that initializes, loads and show ads when activities change states. */
public class GlobalApplication extends Application {


    /**
     * Set before any early return, so getGlobalApplicationContext works for ad-free users too.
     */
    private volatile static GlobalApplication instance = null;
    private volatile static Activity currentActivity = null;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        boolean is_removal_ads = Util.getPrefBoolean(this, Util.PREF_PERSONALINFO.FILE_KEY, Util.PREF_PERSONALINFO.KEY_REMOVALADS_REDEEM);
        // The premium flag is read only when the redeem flag is false; either flag skips all ad
        // setup below.
        if (!is_removal_ads) is_removal_ads = Util.getPrefBoolean(this, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM");
        if (is_removal_ads) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // Since Android P, processes may not share a WebView data directory, so each secondary
            // process gets a suffix of its own name.
            if (!TextUtils.equals(instance.getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

// Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                L.d("ADS_INITIALIZE", "Ads Initialized!");
            }
        });
        MobileAds.setAppMuted(true);
        MobileAds.setAppVolume(0);

        Random rnd = new Random();
        int ranking = rnd.nextInt(10); // 0 ~ 9
        // nextInt(10) yields 0 to 9 and opening_rate is 5, so the values 0 through 5 enable
        // opening ads: six out of ten launches.
        if (ranking <= opening_rate) this.is_opening_ads = true;
L.d("App_OPEN_ADS", "is_opening_ads="+ is_opening_ads);
        if (is_opening_ads) appOpenManager = new AppOpenManager(this);
    }

    private static AppOpenManager appOpenManager;

    public static final int opening_rate = 5;

    /** ad_opening on Off **/
    boolean is_opening_ads = false;
    public AppOpenManager getAppOpenManager(){
        return appOpenManager;
    }
    public boolean getIsOpeningAds(){
        return this.is_opening_ads;
    }
    public void setIsOpeningAds(boolean isOpeningAds){
        // Ignored while no manager exists, so the flag can't be turned on in a launch that skipped
        // creating one.
        if (appOpenManager != null) this.is_opening_ads = isOpeningAds;
    }


    public static GlobalApplication getGlobalApplicationContext() {
        if(instance == null)
            throw new IllegalStateException("this application does not inherit GloabalApplication");
        return instance;
    }
    public static void setCurrentActivity(Activity currentActivity) {
        GlobalApplication.currentActivity = currentActivity;
    }
    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
