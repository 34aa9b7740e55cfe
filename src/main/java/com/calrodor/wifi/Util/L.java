/*
 * Logging facade whose d method ignores its arguments, so calls output nothing.
 */
package com.calrodor.wifi.Util;

public class L {
	public static void d(String tag, String msg) {
	}
}
