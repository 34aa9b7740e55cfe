/*
 * Empty class with no fields or methods.
 */
package com.calrodor.wifi.Util;

public class KaKaoSDKAdapter {
}
