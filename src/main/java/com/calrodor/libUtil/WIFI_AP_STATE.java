/*
 * Lists five access-point states; declaration order fixes each constant's ordinal, DISABLING being
 * 0 and FAILED 4.
 */
package com.calrodor.libUtil;

public enum WIFI_AP_STATE {
    WIFI_AP_STATE_DISABLING,
    WIFI_AP_STATE_DISABLED,
    WIFI_AP_STATE_ENABLING,
    WIFI_AP_STATE_ENABLED,
    WIFI_AP_STATE_FAILED
}
