/*
 * Holds one network device's IP, device name, hardware address and reachability flag as public
 * fields, all set by the constructor.
 */
package com.calrodor.wifi.model;

public class DeviceItem {

    public String  ip    = "";

    public String  device     = "";
    public String  hwaddr      = "";
    public Boolean reachable = false;

    public DeviceItem(String ip, String device, String hwaddr, Boolean reachable) {
        this.ip = ip;
        this.device = device;
        this.hwaddr = hwaddr;
        this.reachable = reachable;
    }
}
