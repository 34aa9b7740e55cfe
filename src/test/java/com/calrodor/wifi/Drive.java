package com.calrodor.wifi;

import android.location.Location;

import com.calrodor.wifi.DAO.DBHelperHistory;
import com.calrodor.wifi.model.GpsLogItem;
import com.calrodor.wifi.model.ParkingItem;

/**
 * Records one finished session through the app's own writers, in the order BluetoothReceiver,
 * WiFiService and LocationUpdateService call them: start row, hotspot on, GPS points, stop row,
 * hotspot off, parking spot. The route runs north from (37.00, 127.00) in 0.01° steps (~1.11 km).
 */
final class Drive {
    static final double LAT = 37.00, LNG = 127.00;

    private Drive() {
    }

    /** @return the session's pid (conn_pid) */
    static long session(String src, int points, long txUsed, long rxUsed, boolean parked) throws InterruptedException {
        DBHelperHistory db = new DBHelperHistory(Host.app());
        // The start row passes -1 where the stop row later passes this row's id, which links the
        // two.
        long pid = db.setHistory("My car", 1, 1, 0, 0, -1, src);
        long hotspotPid = db.setNetworkHistory("WIFI_AP_STARTED", 1, 1, 1000, 2000, -1, pid);
        Location previous = null;
        for (int i = 0; i < points; i++) {
            Location fix = new Location("gps");
            fix.setLatitude(LAT + i * 0.01);
            fix.setLongitude(LNG);
            // The first fix has distance 0, and each later fix about 1.11 km, so 3 points add up
            // to roughly 2.22 km.
            float distance = previous == null ? 0 : fix.distanceTo(previous);
            long now = System.currentTimeMillis();
            db.setGpsLog(new GpsLogItem(-1, pid, 0, now, now, fix.getLatitude(), LNG, 0, 0, 20, 5, distance, 0));
            previous = fix;
        }
        // Keeps the drive time at one second or more, so the History tab shows "1s".
        Thread.sleep(1100);
        db.setHistory("My car and HOTSPOT STOPPED", 0, 1, 0, 0, pid, src);
        // The stop counters are the start counters plus the amounts used, so the difference is
        // txUsed and rxUsed exactly.
        db.setNetworkHistory("WIFI_AP_STOPPED", 0, 1, 1000 + txUsed, 2000 + rxUsed, hotspotPid, pid);
        if (parked) {
            // Puts the spot on the last fix; max keeps it at LAT when points is 0.
            double lat = LAT + Math.max(points - 1, 0) * 0.01;
            db.setParking(new ParkingItem(-1, pid, System.currentTimeMillis(), lat, LNG, 0, 0, 5, "", 0));
        }
        // Makes the next session's timestamps fall later than this one's.
        Thread.sleep(5);
        return pid;
    }
}
