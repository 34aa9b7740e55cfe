/*
 * Tints or desaturates an ImageView through its colour filter; each call replaces whatever filter
 * the other one set, so the effects do not stack.
 */
package com.calrodor.wifi.Util;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageUtil {
    public static void setWhite(ImageView view) {
        // SRC_IN keeps the image's alpha and paints every visible pixel white, so an icon becomes
        // a white silhouette of the same shape.
        view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    /**
     * 1 shows the image in colour, 0 in grey.
     */
    public static void setSaturation(ImageView view, int saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
