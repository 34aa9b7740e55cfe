/*
 * Holds one location record (position, bearing, accuracy, a photo string and an integer flag) in
 * package-private fields behind plain getter/setter pairs. The constructor sets every field at
 * once. Each setter replaces exactly one field with no checks, so any value, including a null
 * photo, is stored as given. Classes in the same package can also read and write the fields
 * directly, bypassing the accessors.
 */
package com.calrodor.wifi.model;

public class ParkingItem {
    /**
     * The -1 default never survives construction, because the only constructor assigns id.
     */
    int id = -1;
    long pid;
    long regdate;

    double locLati;
    double locLongti;
    double locAlti;
    /**
     * Bearing and accuracy are floats, unlike the double coordinates above, so a double value must
     * be cast to pass into the constructor or their setters.
     */
    float locBearing;
    float locAccuracy;
    String photo;
    int isDel;

    /**
     * Parameters follow field declaration order, with bearing before accuracy; both are floats, so
     * swapping them still compiles.
     */
    public ParkingItem(int id, long pid, long regdate, double locLati, double locLongti, double locAlti, float locBearing,float locAccuracy, String photo, int isDel) {
        this.id = id;
        this.pid = pid;
        this.regdate = regdate;

        this.locLati = locLati;
        this.locLongti = locLongti;
        this.locAlti = locAlti;
        this.locBearing = locBearing;
        this.locAccuracy = locAccuracy;
        this.photo = photo;

        this.isDel = isDel;
    }

    public float getLocAccuracy() {
        return locAccuracy;
    }

    public void setLocAccuracy(float locAccuracy) {
        this.locAccuracy = locAccuracy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getRegdate() {
        return regdate;
    }

    public void setRegdate(long regdate) {
        this.regdate = regdate;
    }

    public double getLocLati() {
        return locLati;
    }

    public void setLocLati(double locLati) {
        this.locLati = locLati;
    }

    public double getLocLongti() {
        return locLongti;
    }

    public void setLocLongti(double locLongti) {
        this.locLongti = locLongti;
    }

    public double getLocAlti() {
        return locAlti;
    }

    public void setLocAlti(double locAlti) {
        this.locAlti = locAlti;
    }

    public float getLocBearing() {
        return locBearing;
    }

    public void setLocBearing(float locBearing) {
        this.locBearing = locBearing;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }
}
