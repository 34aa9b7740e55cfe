/*
 * Pairs a package name with a foreground time total that starts at zero and is replaced by the
 * setter or grown by addForegroundTime.
 */
package com.calrodor.wifi.Util;

public class AppUsageInfo {
    private String packageName;
    private long timeInForeground;

    public AppUsageInfo(String pkgName) {
        this.packageName = pkgName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTotalTimeInForeground() {
        return timeInForeground;
    }

    public void setTotalTimeInForeground(long msec) {
        this.timeInForeground = msec;
    }

    public void addForegroundTime(long msec) {
        this.timeInForeground += msec;
    }
}
