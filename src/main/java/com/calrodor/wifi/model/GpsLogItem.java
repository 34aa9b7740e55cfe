/*
 * Carries one recorded GPS fix as a mutable data holder: position, altitude, bearing, speed and
 * accuracy, plus two timestamps and the distance and speed measured from the previous fix. Fields
 * are package-private, so code in this package may read them directly, while other code goes
 * through the getters and setters.
 */
package com.calrodor.wifi.model;

public class GpsLogItem {
    int     id;
    long    pid;
    int     seq;

    long    regdate;            // register date (timestamp)
    long    locDate;            // (timestamp)
    double  locLati;
    double  locLongti;
    double  locAlti;
    float   locBearing;
    float   locSpeed;
    float   locAccuracy;
    float   preDistance;        // distanceTo previous gps location
    float   preSpeed;           // speedTo previous gps location

    /**
     * The empty constructor leaves every field at zero, to be filled through the setters.
     */
    public GpsLogItem (){}

    /**
     * Parameters follow field order one to one, so callers must pass the previous-fix distance
     * before the previous-fix speed; both are floats, so a swap would still compile.
     */
    public GpsLogItem (int id, long pid, int seq, long regdate, long locDate, double locLati, double locLongti, double locAlti, float locBearing, float locSpeed, float locAccuracy, float preDistance, float preSpeed) {
        this.id     = id;
        this.pid    = pid;
        this.seq    = seq;

        this.regdate= regdate;
        this.locDate= locDate;
        this.locLati= locLati;
        this.locLongti = locLongti;
        this.locAlti= locAlti;
        this.locBearing = locBearing;
        this.locSpeed   = locSpeed;
        this.locAccuracy = locAccuracy;
        this.preDistance= preDistance;
        this.preSpeed   = preSpeed;
    }

    /**
     * Two setPid overloads exist: a long argument picks this one, while an int argument picks the
     * int overload below, which widens it to the same long field.
     */
    public void setPid(long pid) {
        this.pid = pid;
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

    public long  getPid() {
        return pid;
    }

    /**
     * Reached only with an int argument; the value widens to long without loss.
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public long getRegdate() {
        return regdate;
    }

    public void setRegdate(long regdate) {
        this.regdate = regdate;
    }

    public long getLocDate() {
        return locDate;
    }

    public void setLocDate(long locDate) {
        this.locDate = locDate;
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

    public float getLocSpeed() {
        return locSpeed;
    }

    public void setLocSpeed(float locSpeed) {
        this.locSpeed = locSpeed;
    }

    public float getPreDistance() {
        return preDistance;
    }

    public void setPreDistance(float preDistance) {
        this.preDistance = preDistance;
    }

    public float getPreSpeed() {
        return preSpeed;
    }

    public void setPreSpeed(float preSpeed) {
        this.preSpeed = preSpeed;
    }
}
