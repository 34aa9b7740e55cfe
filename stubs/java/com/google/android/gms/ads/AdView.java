package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner AdView: a plain, blank view (no ad network here).
 * loadAd reports a loaded ad to its listener on the main thread, unless destroyed by then.
 */
public final class AdView extends FrameLayout {
    private AdListener adListener = new AdListener() {
    };
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) { }
    public void setAdUnitId(String adUnitId) { }
    public void setAdListener(AdListener listener) { adListener = listener; }

    /**
     * Needs no ad size or unit ID here, unlike the real AdView.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) adListener.onAdLoaded();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
