/*
 * Shared constants and a few mutable static settings for location accuracy and update intervals,
 * battery warning, notification ids, unit conversion, location broadcast keys and service restart.
 */
package com.calrodor.wifi.Util;

import com.calrodor.wifi.locationUtil.LocationUpdateService;

public class DEF {

    public final static int STATE_ON = 1;
    public final static int STATE_OFF = 0;

    /**
     * Both expiry values equal 1000 * 60 * 1 = 60000.
     */
    public static final int ACCURACY_LIMIT_EXP_MINUTES   = 1000 * 60 *1;
    public static final int ACCURACY_LIMIT_EXP_MINUTES_MIN   = 1000 * 60 * 1;
    public static final float ACCURACY_LIMIT   = 50.0f;
    public static final float ACCURACY_LIMIT_MIN   = 100.0f;
    public static final float BEARING_LIMIT   = 0.0f;

    public static final float BATTERY_WARN_LEVEL   = 15.0f;

    public static final int TIME_BASE_WIFI_OFF = 3;
    /**
     * Three delays: 5000, 15000 and 30000.
     */
    public static final int[] PREVENT_OFF_DELAY = {1000*5, 1000*15, 1000*30};

    public static final int LOC_UPDATE_BUFFER_CNT   = 10;

    public static final int NOTI_ID_LOCAL   = 300;
    public static final int NOTI_ID_PUSH   = 399;

    /**
     * M2MILE is KM2MILE divided by 1000; for example 1500 times M2MILE is about 0.932.
     */
    public static final float KM2MILE       = 0.6213712f;
    public static final float M2MILE        = 0.0006213712f;

    public static final String EXTRA_LATITUDE   = "extra_latitude";
    public static final String EXTRA_LONGITUDE  = "extra_longitude";
    /**
     * Built from LocationUpdateService's fully qualified class name with the suffix appended
     * directly, with no separator.
     */
    public static final String ACTION_LOCATION_BROADCAST = LocationUpdateService.class.getName()
            + "LocationBroadcast";

    public static final int UPDATE_INTERVAL_MS      = 1000 * 10;
    public static final int UPDATE_INTERVAL_MS_MIN  = 1000 * 10;
    public static final int FASTEST_UPDATE_INTERVAL_MS = 1000 * 5;
    public static final int FASTEST_UPDATE_INTERVAL_MS_MIN = 1000 * 5;

    public static final int SMALL_DISPLACEMENT      = 1;
    public static final int SMALL_DISPLACEMENT_MIN  = 3;

    /**
     * These statics are not final, so any code can change them at run time, unlike the constants
     * above.
     */
    public static long TOPNOTI_INTERVAL = 1000*15;  // 15Sec interval for display top notification

    public static boolean DISP_MYPOSITION = false;
    public static boolean DISP_DEBUG = false;
    public static float    GPSLOG_LIMIT_MS = 30000.0f;

    public static int WIFI_ON_DELAY_SEC = 5;
    public static int MSEC_FOR_REFRESH=10000;

    public static int RESTART_SERVICE_ALARM_SEC = 5;
    public static String RESTART_SERVICE_ACTION = "com.calrodor.wifi.action.SERVICE_RESTARTED_ACTION";
}
