/*
 * MapView that, while a touch is down, asks its parent, or a parent set through setViewParent, not
 * to intercept touch events. The map then keeps drags that an enclosing view would otherwise take.
 */
package com.calrodor.wifi.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {
    /**
     * Optional target for the disallow requests; while null, the direct parent gets them.
     */
    private ViewParent     mViewParent;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewParent(ViewParent viewParent) {
        mViewParent = viewParent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // On finger down, ancestors stop intercepting, so the rest of the gesture reaches the
            // map.
            case MotionEvent.ACTION_DOWN:
                if (mViewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                else {
                    mViewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;

            // Interception is allowed again only on ACTION_UP; any other action, such as a cancel,
            // leaves the request in place.
            case MotionEvent.ACTION_UP:
                if (mViewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                else {
                    mViewParent.requestDisallowInterceptTouchEvent(false);
                }
        }
        // The requests above affect only ancestors; whether the map itself intercepts is still
        // MapView's decision.
        return super.onInterceptTouchEvent(ev);
    }
}
