package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads AdSize (no ad network here); -1/-2 mean full width/automatic height. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /**
     * Width and height are dropped here; the real AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
