/*
 * Discards debug output: d accepts a tag and text and does nothing with them.
 */
package com.calrodor.libUtil;

public class L {
    public static void d(String tag, String text) {
    }
}
