/*
 * Static helpers that the rest of the app calls directly, with no state of their own beyond the
 * SharedPreferences files they read and write. Every preference getter and setter picks its file
 * the same way: the DEFAULT_KEY name selects the app's default preferences, and any other name
 * opens a private file of that name. The nested PREF_ classes supply those file names and keys.
 * The other helpers wrap package, activity, service, location, display, HTML and WebView APIs, and
 * killProcess and setNotiSoundVibrate read stored preferences to decide what to do.
 */
package com.calrodor.wifi.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calrodor.wifi.R;
import com.calrodor.wifi.hotspotUtil.NotificationScheduler;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    // SharedPreferences 쉽게 사용하기. ///////.
    static final String DEFAULT_KEY = "DEFAULT";
    public static String getPrefString(Context context, String filekey, String key) {
        SharedPreferences prefs = null;
        // TextUtils.equals accepts a null filekey. Only an exact match of DEFAULT_KEY selects the
        // default preferences; any other value opens a MODE_PRIVATE file with that name.
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);

        // A missing key reads as "", so the isEmpty branch and the else branch both hand back the
        // stored text or "".
        String temp = prefs.getString(key, "");
        if (temp.isEmpty()) return "";
        else return temp;
    }

    /**
     * Returns Integer.MIN_VALUE when the key is absent, so callers can tell unset apart from a
     * stored 0. A stored MIN_VALUE reads the same as unset.
     */
    public static int getPrefInt(Context context, String filekey, String key) {

        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);

        return prefs.getInt(key, Integer.MIN_VALUE);
    }

    /**
     * Uses Long.MIN_VALUE as the unset marker. killProcess relies on this, because MIN_VALUE falls
     * below its -1 threshold.
     */
    public static long getPrefLong(Context context, String filekey, String key) {

        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);

        return prefs.getLong(key, Long.MIN_VALUE);
    }

    /**
     * An absent key reads as false, so unset and stored false look alike here; getPrefSetted tells
     * them apart.
     */
    public static boolean getPrefBoolean(Context context, String filekey, String key) {

        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    /**
     * True when the key exists in the chosen file, whatever type of value is stored under it.
     */
    public static boolean getPrefSetted(Context context, String filekey, String key) {

        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);

        return prefs.contains(key);
    }


    public static void setPref(Context context, String filekey, String key, String value) {

        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);


        // commit() writes synchronously on the calling thread, and its success flag is discarded.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws NullPointerException.
     */
    public static void setPref(Context context, String filekey, String key, Boolean value) {

        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setPref(Context context, String filekey, String key, int value) {
        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setPref(Context context, String filekey, String key, long value) {
        SharedPreferences prefs = null;
        if (TextUtils.equals(filekey, DEFAULT_KEY))
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        else
            prefs = context.getSharedPreferences(filekey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    // 앱 버전 코드 구하기 public.
    public static int getAppVersion(Context context) {
        // A failed package lookup throws RuntimeException here, whereas getVersionInfo falls back
        // to "".
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns "" if the package lookup fails.
     */
    public static String getVersionInfo(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }


    // 서비스 작동 유무. 체크용 (지우지 말것!)
    public static boolean isServiceRunningCheck(Context context, String classPathName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service in a single list.
        List list = am.getRunningServices(Integer.MAX_VALUE);
        for (int i=0; i < list.size(); i++) {
            ActivityManager.RunningServiceInfo runningServiceInfo = (ActivityManager.RunningServiceInfo)list.get(i);
            // Matches on the fully qualified class name only. A null classPathName throws
            // NullPointerException.
            if (classPathName.equals(runningServiceInfo.service.getClassName()) == true) {
                return true;
            }
        }
        return false;
    }

    // Bytes to ?Unit
    public static String getDisplaySizeByte(long size) {
        String units[] = { "Bytes", "KB", "MB", "GB", "tb", "pb", "eb", "zb", "yb" };
        int i = 0;
        // Each pass divides by 1024 with integer truncation. For example, 1536 becomes 1 at index
        // 1, giving "1 KB", and 1048575 stops at 1023, giving "1023 KB". Sizes below 1024,
        // including negative ones, never enter the loop and print in Bytes.
        for(; i < units.length && size >= 1024; size = size / 1024, i ++) {
        }

        return size + " " + units[i];
    }

    // 특정 앱 실행 시키기 ////////////////////////////////////
    public static boolean openApp(Context context, String packageName){
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity. Throwing here routes that case into the same false return as an
            // unknown package.
            if (i == null) {
                throw new PackageManager.NameNotFoundException();
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        L.d("DeviceID", deviceId);
        return deviceId;
    }

    public static String getPushToken(Context context) {
        // Returns "" when no token has been stored yet.
        return getPrefString(context, PREF_PERSONALINFO.FILE_KEY, PREF_PERSONALINFO.KEY_PUSHTOKEN);
    }
    public static void setPushToken(Context context, String value) {
        setPref(context, PREF_PERSONALINFO.FILE_KEY, PREF_PERSONALINFO.KEY_PUSHTOKEN, value);
    }


    public static boolean isForegroundActivity(Context context, Class<?> clazz) {
        if(clazz == null)
            return false;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and its topActivity class name is compared. An empty
        // list makes get(0) throw IndexOutOfBoundsException.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        ComponentName componentName = taskInfo.get(0).topActivity;
        if(clazz.getName().equals(componentName.getClassName())) return true;
        return false;

    }

    /**
     * Compares the top activity's class name with clazzName exactly. A null name returns false
     * before any system call.
     */
    public static boolean isForegroundActivity(Context context, String clazzName ) {
        if(clazzName == null)
            return false;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        ComponentName componentName = taskInfo.get(0).topActivity;
        return TextUtils.equals(componentName.getClassName(), clazzName);

    }

    public static String getDeviceIdMD5(Context context) {
        // Passes ANDROID_ID to Encryption.MD5 and upper-cases the result using the default locale.
        return Encryption.MD5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
    }

    public static String getDeviceLang() {
        // Returns the language code only, for example "ko" under a Korean locale, without the
        // country part.
        return Locale.getDefault().getLanguage();
    }


    // 사용자의 GPS 활성화 여부를 알아낸다.
    public static boolean checkLocationServicesStatus(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being enabled is enough to return true.
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    // 드로어블을 60% 크기로 그려 지도 마커 아이콘으로 변환
    public static BitmapDescriptor bitMapResize(Context context, int drawableID, int bike) {
        BitmapDescriptor bitmapDescriptor = null;
        Drawable oldDraw = ResourcesCompat.getDrawable(context.getResources(), drawableID, null);
        // The bitmap keeps the drawable's full intrinsic size, but the drawable is drawn into the
        // top-left 60%. For example, a 100x80 drawable fills 60x48, and the rest of the new
        // ARGB_8888 bitmap stays transparent.
        Bitmap b = Bitmap.createBitmap(oldDraw.getIntrinsicWidth(), oldDraw.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        oldDraw.setBounds(0, 0, (int)(c.getWidth() * 0.6), (int)(c.getHeight() * 0.6));
        oldDraw.draw(c);

        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b);
        return bitmapDescriptor;
    }

    public static BitmapDescriptor bitMapResize(Context context, int drawableID, int bike, float size_dp) {
        // The size is converted to pixels and drawn as a square from the top-left, while the
        // bitmap keeps its intrinsic size. For example, 20 dp at densityDpi 480 gives a 60 px
        // square. Anything beyond the bitmap edge is clipped, and any unused area stays
        // transparent.
        float size = Util.dp2Pixel(size_dp, context);
        BitmapDescriptor bitmapDescriptor = null;
        Drawable oldDraw = ResourcesCompat.getDrawable(context.getResources(), drawableID, null);
        Bitmap b = Bitmap.createBitmap(oldDraw.getIntrinsicWidth(), oldDraw.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        oldDraw.setBounds(0, 0, (int)size, (int)size);
        oldDraw.draw(c);

        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b);
        return bitmapDescriptor;
    }

    // Dp -> pixel
    public static float dp2Pixel(float dp, Context context){
        // Scales by densityDpi / 160, where 160 dpi is the baseline. For example, at 480 dpi the
        // factor is 3, so 10 dp becomes 30 px.
        float pixel = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return pixel;
    }

    // Pixel -> Dp
    public static float pixel2Dp(float pixel,Context context){
        // The inverse of dp2Pixel: 30 px at 480 dpi gives 10 dp.
        float dp = pixel / (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return dp;
    }

    // 앱 버전 코드 구하기 public.
    public static int getAppVersionCode(Context context) {
        // Behaves like getAppVersion and throws RuntimeException if the package lookup fails.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Behaves like getVersionInfo and returns "" on a failed lookup.
     */
    public static String getAppVersionName(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }

    // HTML ->TEXT
    @SuppressWarnings("deprecation")
    public static Spanned fromHTML(CharSequence charSequence) {
        // Below API 24 (N), the single-argument fromHtml is used. From N on, compact mode
        // separates block elements with single line breaks.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return Html.fromHtml(charSequence.toString());
        else
            return Html.fromHtml(charSequence.toString(), Html.FROM_HTML_MODE_COMPACT);
    }

    public static String getDeviceInfo() {
        try {
            String manufacturer  = Build.MANUFACTURER;
            // Builds text of the form "MODEL BRAND (release) API-level", for example "MODEL BRAND
            // (13) API-33".
            String model = Build.MODEL + " " + Build.BRAND + " (" + Build.VERSION.RELEASE +  ")" + " API-" + Build.VERSION.SDK_INT;
            // startsWith is case-sensitive. When the model text already begins with the
            // manufacturer, the manufacturer is not prefixed again. Any exception along the way
            // yields "UNKNOWN".
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return  capitalize(manufacturer) + " " + model;
            }
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String capitalize(String s) {
        // Null or empty input yields "" rather than null.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character can change, so "abc" becomes "Abc" and the rest stays
        // untouched.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    // 스크린 켜짐 유지
    public static void setKeepScreen(Context context, boolean bKeepScreen) {
        // The context must be an Activity, or the cast throws ClassCastException. The flag applies
        // only to that activity's window.
        if(bKeepScreen)
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    // 스크린켜짐 유지
        else
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 스크린켜짐 유지해제
    }


    // 전력 모드 여부 반환
    public static boolean isPowerMode(final Context context) {
        // Reads the value as a string, so only a stored string exactly equal to "true" counts. A
        // missing key reads as "" and gives false.
        if(TextUtils.equals(getPrefString(context, DEFAULT_KEY, "pref_pmode_on"), "true")) return true;
        return false;
    }

    public static void killProcess(final Activity activity, boolean isKill) {
        // An unset key returns Long.MIN_VALUE, which takes the else branch just like any stored
        // negative value. A stored value of 0 or more takes the first branch.
        long prevPID = getPrefLong(activity, PREF_BLUETOOTHINFO.FILE_KEY, PREF_BLUETOOTHINFO.KEY_CONNECT_PID);
        if (prevPID > -1) {
            // Both branches finish the activity, move the task to the back and finish every
            // activity with the same affinity. Only the else branch also schedules the process
            // kill.
            activity.finish();
            activity.moveTaskToBack(true);
            ActivityCompat.finishAffinity(activity);
        } else {
            activity.finish();
            activity.moveTaskToBack(true);
            ActivityCompat.finishAffinity(activity);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 500 ms, the restart alarm is registered first, while the process is
                    // still alive, and then the process kills itself.
                    new NotificationScheduler().registerServiceRestartAlarm(activity);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 500);
        }
    }

    // 이메일 형식이 맞는지 확인
    public static boolean checkEmail(String email) {
        String regex = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static void pauseWebView(ViewGroup _viewGroup){
        // Visits children from last to first and recurses into each one. A child that is not a
        // ViewGroup makes the cast throw ClassCastException, which is caught and printed; that is
        // how recursion stops at leaf views.
        for(int i = _viewGroup.getChildCount()-1 ; i > -1 ; --i){
            View v = _viewGroup.getChildAt(i);
            L.d("VIEWTYPE:", "idx:" + i + "/View:" + v.getClass().getSimpleName());
            if (v instanceof WebView) {
                // Errors from pausing one WebView are swallowed so the remaining children are
                // still visited.
                try {
                   ((WebView) v).onPause();
                   ((WebView) v).pauseTimers();

                } catch (Exception e) {
                }
            }
            try{
                pauseWebView((ViewGroup)v);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void resumeWebView(ViewGroup _viewGroup){
        // Walks children first to last, recursing through the same failing-cast mechanism as
        // pauseWebView. An exception from onResume or resumeTimers is not caught in this loop, so
        // in a nested group it ends that group's loop through the parent's catch.
        for(int i = 0 ; i < _viewGroup.getChildCount() ; ++i){
            View v = _viewGroup.getChildAt(i);
            if (v instanceof WebView) {
                ((WebView) v).onResume();
                ((WebView) v).resumeTimers();
            }
            try{
                resumeWebView((ViewGroup)v);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void destroyWebView(ViewGroup _viewGroup){
        for(int i = 0 ; i < _viewGroup.getChildCount() ; ++i){
            View v = _viewGroup.getChildAt(i);
            if (v instanceof WebView) {
                WebView webView = (WebView) v;
                // Teardown order is: disable JavaScript, load a blank page, stop loading, then
                // destroy. destroy comes last because the WebView must not be used after it.
                webView.getSettings().setJavaScriptEnabled(false);
                webView.loadUrl("about:blank");
                webView.stopLoading();
                webView.destroy();
            }
            try{
                // Recurses the same way as the other two walkers; leaf views end it through the
                // caught ClassCastException.
                destroyWebView((ViewGroup)v);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public static Spannable getSpannedAppName(Context context){
        String appName = context.getResources().getString(R.string.app_name);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        Spannable appNameSpan = new SpannableString(appName);
        // Bold covers the whole name. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end
        // from becoming bold.
        appNameSpan.setSpan(boldSpan, 0, appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return appNameSpan;
    }

    public static void setNotiSoundVibrate(Context context) {
        // All three settings come from the default preferences file. Missing keys read as false,
        // "" and false.
        boolean pref_issound = getPrefBoolean(context, DEFAULT_KEY, "pref_connect_noti");
        String pref_sound = getPrefString(context, DEFAULT_KEY, "pref_connect_noti_sound");
        boolean pref_isvibrate = getPrefBoolean(context, DEFAULT_KEY, "pref_connect_noti_vibrate");


        // The master toggle returns before the vibration step as well, so the vibrate setting only
        // takes effect while connection notifications are on.
        if (!pref_issound) {
            return;
        }

        if (!TextUtils.isEmpty(pref_sound)) {
            // The stored value is parsed as a ringtone URI. An empty value skips playback, and so
            // does a null Ringtone from getRingtone.
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(pref_sound));
            if (ringtone != null) {
                ringtone.play();
            }
        }

        if (pref_isvibrate) {
            // Starts immediately, vibrates for 300 ms, pauses for 100 ms, then vibrates for 300
            // ms; a repeat index of -1 plays the pattern once.
            long[] pattern = {0, 300, 100, 300};
            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE) ;
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Each PREF_ class pairs a FILE_KEY, passed as filekey to the getPref and setPref methods,
     * with the key names stored in that file.
     */
    public static final class PREF_PREMIUM {
        public static String FILE_KEY = "PREMIUMINFO_";
        public static String GOOGLE_ACCOUNT = "GOOGLE_ACCOUNT";
    }

    public static final class PREF_PERSONALINFO {
        public static String FILE_KEY = "PERSONALINFO";
        public static String KEY_PUSHTOKEN = "PUSHTOKEN";
        public static String KEY_REMOVALADS_REDEEM = "KEY_REMOVALADS_REDEEM"; // Redeem 으로 인한 광고 제거 인식용
    }

    public static final class PREF_BLUETOOTHINFO {
        public static String FILE_KEY = "BLUETOOTHINFO";
        public static String KEY_CONNECT_DEVICE = "DEVICE";
        public static String KEY_CUR_CONNECTED_DEVICE = "CUR_DEVICE";
        public static String KEY_CONNECT_ADDRESS = "ADDRESS";
        public static String KEY_WIFI_ISON = "WIFI_ISON";
        /**
         * killProcess reads this key to choose between a plain exit and a delayed process kill
         * with a restart alarm.
         */
        public static String KEY_CONNECT_PID = "CONN_PID";
        public static String KEY_PARKED_PID = "PARKED_PID";
        public static String KEY_CONNECTED = "CONNECTED";
    }

    public static final class PREF_HOTSPOTINFO {
        public static String FILE_KEY = "HOTSPOTINFO";
        public static String KEY_SSID = "SSID";
        public static String KEY_PWD = "PWD";
        public static String KEY_ISPWD = "ISPWD";
        public static String KEY_PID = "KEY_PID";
        public static String KEY_LOG_STIME ="KEY_LOG_STIME";
        public static String KEY_FROM_ACTION = "KEY_FROM_ACTION";
        public static String KEY_CONNPID ="KEY_CONNPID";

    }

    public static final class PREF_CARINFO {
        public static String FILE_KEY = "CARINFO";
        public static String KEY_ISSET = "ISSET";
        public static String KEY_MAKER = "MAKER";
        public static String KEY_BTDEVICES = "BTDEVICES";
        public static String KEY_BTADDRESS = "BTADDRESS";
        public static String KEY_APPRUN = "APPRUN";
    }
}
