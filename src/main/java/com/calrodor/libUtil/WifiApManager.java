package com.calrodor.libUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hotspot control through the platform's hidden calls, reached by reflection: before O
 * WifiManager.setWifiApEnabled, from O ConnectivityManager.startTethering / stopTethering.
 */
public class WifiApManager {
    private static final String TAG = "WifiApManager";
    private static final int TETHERING_WIFI = 0;
    private static final int TETHER_WAIT_SEC = 5;
    private static final int REACHABLE_TIMEOUT_MS = 300;

    private final WifiManager mWifiManager;
    private final ConnectivityManager mConnectivityManager;

    public WifiApManager(Context context) {
        // The application context is kept, so the managers never hold the caller's activity for as
        // long as this object lives.
        Context app = context.getApplicationContext();
        mWifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The platform answers 10..14 (WifiManager.WIFI_AP_STATE_*), mapped onto the enum's order;
     * anything else, or a failed call, is FAILED.
     */
    public WIFI_AP_STATE getWifiApState() {
        try {
            // A missing method or a result that is not an Integer throws, and the catch turns that
            // into FAILED.
            int state = (Integer) WifiManager.class.getMethod("getWifiApState").invoke(mWifiManager);
            // Example: 13 maps to values()[3], so the enum's first five constants must keep the
            // platform's order 10..14.
            if (state >= 10 && state <= 14)
                return WIFI_AP_STATE.values()[state - 10];
        } catch (Exception e) {
            L.d(TAG, "getWifiApState: " + e);
        }
        return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
    }

    public boolean isWifiApEnabled() {
        return getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
    }

    /**
     * Null where the platform refuses (from R only system apps may read it).
     */
    public WifiConfiguration getWifiApConfiguration() {
        try {
            return (WifiConfiguration) WifiManager.class.getMethod("getWifiApConfiguration").invoke(mWifiManager);
        } catch (Exception e) {
            L.d(TAG, "getWifiApConfiguration: " + e);
            return null;
        }
    }

    /**
     * SSID, key and key management (what the hotspot info reads); an empty item for null.
     */
    public HotspotItem getHotspotConfig(WifiConfiguration config) {
        HotspotItem item = new HotspotItem();
        if (config == null)
            return item;
        item.setSSID(config.SSID);
        item.setPreSharedKey(config.preSharedKey);
        BitSet key = config.allowedKeyManagement;
        item.setKeyMgmt_NONE(key.get(WifiConfiguration.KeyMgmt.NONE));
        item.setKeyMgmt_WPA_PSK(key.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        item.setKeyMgmt_WPA_EAP(key.get(WifiConfiguration.KeyMgmt.WPA_EAP));
        item.setKeyMgmt_IEEE8021X(key.get(WifiConfiguration.KeyMgmt.IEEE8021X));
        item.setKeyMgmt_4_WPA2_PSK(key.get(WifiConfiguration.KeyMgmt.WPA2_PSK));
        return item;
    }

    /**
     * An open or WPA2-PSK access point; only the pre-O call takes it.
     */
    public static WifiConfiguration buildHotspotConfig(String ssid, String pwd, boolean usePassword) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        // OPEN is the 802.11 authentication algorithm, which WPA2 uses as well; the key management
        // set below decides whether a key is needed.
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        if (usePassword) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA2_PSK);
            config.preSharedKey = pwd;
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    /**
     * False where the platform refuses or throws, so the caller can guide the user to do it by
     * hand. From O a start counts only once the platform reports the tethering started.
     */
    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Wi-Fi is switched off before the access point is asked for; a stop does not
                // switch it back on.
                if (enabled)
                    mWifiManager.setWifiEnabled(false);
                Method m = WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                // A null Boolean here fails to unbox, lands in the catch and reports false.
                return (Boolean) m.invoke(mWifiManager, config, enabled);
            }
            if (!enabled) {
                // stopTethering gives no answer, so any call that does not throw counts as done.
                ConnectivityManager.class.getMethod("stopTethering", int.class).invoke(mConnectivityManager, TETHERING_WIFI);
                return true;
            }
            return startTethering();
        } catch (Exception e) {
            L.d(TAG, "setWifiApEnabled(" + enabled + ") refused: " + e);
            return false;
        }
    }

    /**
     * The platform answers on the handler given, so a thread of its own lets this wait for it.
     */
    private boolean startTethering() throws Exception {
        // The platform's answer arrives on the handler thread. The latch's countDown follows the
        // write, so after await returns the flag is seen.
        final boolean[] started = {false};
        final CountDownLatch answered = new CountDownLatch(1);
        OnStartTetheringCallback callback = new OnStartTetheringCallback() {
            @Override
            public void onTetheringStarted() {
                started[0] = true;
                answered.countDown();
            }

            @Override
            public void onTetheringFailed() {
                answered.countDown();
            }
        };
        // The waiting thread may be the main one, so the answer needs a looper that is not blocked
        // by await.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        try {
            ConnectivityManager.class
                    .getMethod("startTethering", int.class, boolean.class, ConnectivityManager.OnStartTetheringCallback.class, Handler.class)
                    .invoke(mConnectivityManager, TETHERING_WIFI, false, new PlatformCallback(callback), new Handler(thread.getLooper()));
            // Waits at most 5 s. A timeout leaves started false, so a start that comes up later
            // still reports false.
            answered.await(TETHER_WAIT_SEC, TimeUnit.SECONDS);
        } finally {
            // quitSafely still runs answers already queued; one arriving after the looper stops is
            // dropped.
            thread.quitSafely();
        }
        return started[0];
    }

    /**
     * The platform's hidden callback type, handing its answers on.
     */
    private static class PlatformCallback extends ConnectivityManager.OnStartTetheringCallback {
        private final OnStartTetheringCallback mCallback;

        PlatformCallback(OnStartTetheringCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onTetheringStarted() {
            mCallback.onTetheringStarted();
        }

        @Override
        public void onTetheringFailed() {
            mCallback.onTetheringFailed();
        }
    }

    public boolean isWiFiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    public void setWifiEnabled(boolean enabled) {
        mWifiManager.setWifiEnabled(enabled);
    }

    /**
     * Reads the ARP table off the main thread and answers on it; the list is empty where the
     * table can't be read (from Android 10 apps may not).
     */
    public void getClientList(final boolean onlyReachables, final FinishScanListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ClientScanResult> result = new ArrayList<>();
                // Try-with-resources closes the file even when a row throws.
                try (BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"))) {
                    br.readLine(); // header
                    String line;
                    while ((line = br.readLine()) != null) {
                        // IP address, HW type, Flags, HW address, Mask, Device
                        String[] cols = line.trim().split("\\s+");
                        // Rows with fewer than six columns are skipped, as are rows with an
                        // all-zero hardware address, which have no resolved peer.
                        if (cols.length < 6 || cols[3].equals("00:00:00:00:00:00"))
                            continue;
                        // A literal address needs no DNS lookup. Each probe can block up to 300
                        // ms, so 10 rows can take about 3 s.
                        boolean reachable = InetAddress.getByName(cols[0]).isReachable(REACHABLE_TIMEOUT_MS);
                        if (!onlyReachables || reachable)
                            result.add(new ClientScanResult(cols[0], cols[3], cols[5], reachable));
                    }
                } catch (Exception e) {
                    // An exception ends the scan, but the rows already added are still delivered.
                    L.d(TAG, "getClientList: " + e);
                }
                // The listener is called once, on the main thread, on success and on failure
                // alike.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinishScan(result);
                    }
                });
            }
        }).start();
    }
}
