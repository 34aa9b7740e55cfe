/*
 * Holds one scanned network client: its IP address, hardware address, device name and a
 * reachability flag, all set through the constructor and each replaceable later by its own setter.
 */
package com.calrodor.libUtil;

public class ClientScanResult {
    private String Device;
    private String HWAddr;
    private String IpAddr;
    private boolean isReachable;

    /**
     * Arguments run IP, hardware address, device, then reachability, which differs from the field
     * declaration order, so callers must keep this order.
     */
    public ClientScanResult(String IpAddr, String HWAddr, String Device, boolean isReachable) {
        this.IpAddr = IpAddr;
        this.HWAddr = HWAddr;
        this.Device = Device;
        this.isReachable = isReachable;
    }

    public String getIpAddr() {
        return this.IpAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.IpAddr = ipAddr;
    }

    public String getHWAddr() {
        return this.HWAddr;
    }

    public void setHWAddr(String HWAddr) {
        this.HWAddr = HWAddr;
    }

    public String getDevice() {
        return this.Device;
    }

    public void setDevice(String device) {
        this.Device = device;
    }

    public boolean isReachable() {
        return this.isReachable;
    }

    public void setReachable(boolean isReachable) {
        this.isReachable = isReachable;
    }
}
