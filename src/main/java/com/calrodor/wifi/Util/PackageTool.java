/*
 * Static lookups against the PackageManager: an app's icon or label by package name, and several
 * lists of package names. The lists come from home-screen activities, installed applications,
 * launcher activities, or a filter over given packages by system flags and launch intent. The
 * lists are built from package names, either as plain strings or wrapped in AppUsageInfo.
 */
package com.calrodor.wifi.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageTool {
    /**
     * Returns null when the package cannot be resolved; the exception is only printed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable appIcon = null;


        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo( packageName, 0 );
            appIcon = context.getPackageManager().getApplicationIcon( appInfo );
            return appIcon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appIcon;
    }
    /**
     * Returns null for a null or empty package name or a failed lookup, and otherwise returns the
     * label as a String.
     */
    public static String getAppName(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        String appName = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo( packageName, 0 );
            appName = String.valueOf(context.getPackageManager().getApplicationLabel( appInfo ));
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }


    /**
     * Lists the packages of activities that answer the home intent with the default category, so
     * it lists home-screen apps; a package with several such activities appears more than once.
     */
    public static List<String> getLauncherApps(Context mContext) {
        List<String> apps = new ArrayList<>();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolves != null && !resolves.isEmpty()) {
            for (ResolveInfo item : resolves) {
                apps.add(item.activityInfo.packageName);
            }
        }
        return apps;
    }

    /**
     * Keeps each package that has no launch intent, unless it has both the system flag and the
     * updated-system flag; packages that fail to resolve are skipped without logging.
     */
    public static List<String> getSystemApps(List<AppUsageInfo> packageInfos, Context context) {
        List<String> temp_packages= new ArrayList<>();
        for(int i = 0; i < packageInfos.size(); i++) {
            L.d("ALL PACKAGE", "PKG_NAME:" + i + ":" + packageInfos.get(i).getPackageName() + "-" + packageInfos.get(i));
            PackageManager pManager = context.getPackageManager();
            try {
                PackageInfo package_info = pManager.getPackageInfo(packageInfos.get(i).getPackageName(), PackageManager.GET_META_DATA);
                // not an updated system app, and no launcher entry
                if (((package_info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || (package_info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                        && pManager.getLaunchIntentForPackage(packageInfos.get(i).getPackageName()) == null) {
                    temp_packages.add(packageInfos.get(i).getPackageName());
                    L.d("PKG_INFO", packageInfos.get(i).getPackageName() + "==>" +(package_info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP));
                }
            }catch (Exception e){

            }
        }

        return temp_packages;
    }

    /**
     * Wraps each installed application's package name, leaving out empty names, in an
     * AppUsageInfo.
     */
    public static List<AppUsageInfo> getAllInstalledApps(Context context) {

        List<AppUsageInfo> packageList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> installedList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < installedList.size(); i++) {
            String packageName = installedList.get(i).packageName;
            if(!TextUtils.isEmpty(packageName)) {
                packageList.add(new AppUsageInfo(packageName));
            }
        }
        return packageList;
    }


    /**
     * Entries follow the launcher activities' display labels in alphabetical order, one per
     * activity, so a package with several launcher activities is listed more than once.
     */
    public static List<AppUsageInfo> getPackageList(Context context) {
        List<AppUsageInfo> packageList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> launchables = pm.queryIntentActivities(main, 0);
        Collections.sort(launchables, new ResolveInfo.DisplayNameComparator(pm));
        for (int i = 0; i < launchables.size(); i++) {
            packageList.add(new AppUsageInfo(launchables.get(i).activityInfo.packageName));
        }
        return packageList;
    }
}
