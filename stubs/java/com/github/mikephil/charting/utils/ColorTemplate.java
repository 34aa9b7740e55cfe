// Stands in for MPAndroidChart's colour helpers.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static int rgb(String hex) {
        return 0xFF000000 | Integer.parseInt(hex.replace("#", ""), 16);
    }

    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0xFFFFFF) | ((alpha & 0xFF) << 24);
    }
}
