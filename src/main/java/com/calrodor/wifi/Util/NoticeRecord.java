/*
 * Keeps the index of the last notice shown in private SharedPreferences; a notice counts as shown
 * only if its index equals the stored one.
 */
package com.calrodor.wifi.Util;

import android.content.Context;

public class NoticeRecord {
    private static final String TAG = NoticeRecord.class.getSimpleName();

    public static boolean isShown(Context ctx, int idx) {
        // With nothing stored, the default is 0, so isShown(ctx, 0) is true before any setShown.
        boolean isShow = (ctx.getSharedPreferences(NoticeRecord.TAG, Context.MODE_PRIVATE).getInt("lastIdx", 0) == idx);
        L.d(TAG, "isShown : " + idx + " => " + isShow);
        return isShow;
    }

    public static void setShown(Context ctx, int idx) {
        L.d(TAG, "setShown : " + idx);
        ctx.getSharedPreferences(NoticeRecord.TAG, Context.MODE_PRIVATE).edit().putInt("lastIdx", idx).apply();
    }
}
