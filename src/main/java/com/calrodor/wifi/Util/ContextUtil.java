package com.calrodor.wifi.Util;

import android.app.Activity;
import android.content.Context;

public class ContextUtil {
    /**
     * False for null, or for an Activity that is finishing or destroyed.
     */
    public static boolean isAliveContext(Context context) {
        if (context == null)
            return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-Activity contexts, such as an application or a service, always count as alive.
        return true;
    }
}
