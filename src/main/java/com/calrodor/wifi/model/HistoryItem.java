/*
 * Describes one drive-or-park history entry. The constructor sets the public identity, message,
 * source, date, result and state fields, and setters later add per-entry extras such as pairing
 * count, parked place, photo path, distance, drive time and traffic text. HistoryListAdapter reads
 * these values to choose what each row shows.
 */
package com.calrodor.wifi.model;

import java.util.Date;

public class HistoryItem {

    public Date   date;
    public int    id;
    public String message;
    public int    result;
    public int    state;     // 1: drive, otherwise parked
    public String src;       // source category (BT, MA, ...)
    public long   pid;

    /**
     * Boxed and null until set; the adapter unboxes it when binding a parked row and shows the
     * distance only when it is above 0, so it must be set before such a row is bound.
     */
    Double        us_moveCnt;
    /**
     * -1 marks an unset count; the adapter draws a connecting line only when the count is above 1.
     */
    int           pairedCount       = -1;

    Double        us_moveMeterNum;
    /**
     * Already-formatted distance text that the adapter shows as is; the numeric value is kept
     * separately in us_moveMeterNum.
     */
    String        us_moveMeter;
    /**
     * -1 means no parked place; the adapter enables the map icon only for values above -1.
     */
    int           pk_Id             = -1;    // parked place log Id
    long          pk_pid;
    double        pk_locLati;
    double        pk_locLongti;
    double        pk_locAlti;
    /**
     * File path of the parked photo; the adapter shows it only if that file still exists.
     */
    String        pk_photo;
    String        us_usedTime;
    /**
     * The adapter shows the received and sent text only when this received text is non-empty, even
     * if the sent text is set.
     */
    String        us_rxData;
    String        us_txData;

    public HistoryItem(int id, String message, String src, Date date, int result, int state, long pid) {
        this.date = date;
        this.id = id;
        this.message = message;
        this.result = result;

        this.state = state;
        this.src = src;
        this.pid = pid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public Double getUs_moveCnt() {
        return us_moveCnt;
    }

    public void setUs_moveCnt(Double us_moveCnt) {
        this.us_moveCnt = us_moveCnt;
    }

    public int getPairedCount() {
        return pairedCount;
    }

    public void setPairedCount(int pairedCount) {
        this.pairedCount = pairedCount;
    }

    public Double getUs_moveMeterNum() {
        return us_moveMeterNum;
    }

    public void setUs_moveMeterNum(Double us_moveMeterNum) {
        this.us_moveMeterNum = us_moveMeterNum;
    }

    public String getUs_moveMeter() {
        return us_moveMeter;
    }

    public void setUs_moveMeter(String us_moveMeter) {
        this.us_moveMeter = us_moveMeter;
    }

    public int getPk_Id() {
        return pk_Id;
    }

    public void setPk_Id(int pk_Id) {
        this.pk_Id = pk_Id;
    }

    public long getPk_pid() {
        return pk_pid;
    }

    public void setPk_pid(long pk_pid) {
        this.pk_pid = pk_pid;
    }

    public double getPk_locLati() {
        return pk_locLati;
    }

    public void setPk_locLati(double pk_locLati) {
        this.pk_locLati = pk_locLati;
    }

    public double getPk_locLongti() {
        return pk_locLongti;
    }

    public void setPk_locLongti(double pk_locLongti) {
        this.pk_locLongti = pk_locLongti;
    }

    public double getPk_locAlti() {
        return pk_locAlti;
    }

    public void setPk_locAlti(double pk_locAlti) {
        this.pk_locAlti = pk_locAlti;
    }

    public String getPk_photo() {
        return pk_photo;
    }

    public void setPk_photo(String pk_photo) {
        this.pk_photo = pk_photo;
    }

    public String getUs_usedTime() {
        return us_usedTime;
    }

    public void setUs_usedTime(String us_usedTime) {
        this.us_usedTime = us_usedTime;
    }

    public String getUs_rxData() {
        return us_rxData;
    }

    public void setUs_rxData(String us_rxData) {
        this.us_rxData = us_rxData;
    }

    public String getUs_txData() {
        return us_txData;
    }

    public void setUs_txData(String us_txData) {
        this.us_txData = us_txData;
    }
}
