/*
 * Declares gMapUtil, an empty class in the same package as Util.
 */
package com.calrodor.wifi.Util;

public class gMapUtil {
}
