/*
 * Hotspot states; ordinals 0 to 4 follow declaration order, DISABLING first.
 */
package com.calrodor.wifi.hotspotUtil;

public enum WIFI_AP_STATE {
    WIFI_AP_STATE_DISABLING,
    WIFI_AP_STATE_DISABLED,
    WIFI_AP_STATE_ENABLING,
    WIFI_AP_STATE_ENABLED,
    WIFI_AP_STATE_FAILED
}
