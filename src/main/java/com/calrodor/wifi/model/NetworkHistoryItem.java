/*
 * Holds one network-history record as public mutable fields, all filled by a single constructor
 * call.
 */
package com.calrodor.wifi.model;

import java.util.Date;

public class NetworkHistoryItem {
    /**
     * The -1 initializer is always overwritten, since the only constructor assigns id.
     */
    public int id = -1;
    public Date date;
    public int pid;
    public long conn_pid;
    public long txBytes, rxBytes;
    public int state;

    public long txBytes_usage, rxBytes_usage;
    public long usedate;

    /**
     * The constructor does not set this, so it stays 0 until assigned directly.
     */
    public int result;

    /**
     * Argument order differs from field order: date comes fourth and state fifth, ahead of the
     * byte counters.
     */
    public NetworkHistoryItem(int id, int pid, long conn_pid, Date date, int state, long txBytes, long rxBytes,
                              long txBytes_usage, long rxBytes_usage, long usedate) {
        this.date = date;
        this.id = id;
        this.pid = pid;
        this.conn_pid = conn_pid;
        this.txBytes = txBytes;
        this.rxBytes = rxBytes;
        this.state = state;

        this.txBytes_usage = txBytes_usage;
        this.rxBytes_usage = rxBytes_usage;
        this.usedate = usedate;
    }
}
