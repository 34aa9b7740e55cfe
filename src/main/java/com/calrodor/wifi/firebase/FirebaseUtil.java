/*
 * Logs analytics events through FirebaseAnalytics, always as SELECT_CONTENT with item ID, item
 * name and content type parameters. The context's runtime class name serves as the screen or
 * action ID, so passing an Activity labels events with that activity's class. The shorter setEvent
 * forms fill in that class name and funnel into the three-argument form, and the methods that
 * reach the log fetch the FirebaseAnalytics instance again first.
 */
package com.calrodor.wifi.firebase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtil {

    private FirebaseAnalytics mFirebaseAnalytics;
    private Context ctx;

    public FirebaseUtil(Context ctx) {
        this.ctx = ctx;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
    }

    public void setScreen(String title) {
        // title-화면이름
        String className = ctx.getClass().getSimpleName().trim();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, className);
        // getSimpleName has no dots, so getScreenName keeps the whole name and translates only its
        // four known names.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getScreenName(className));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view_item");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void setEvent(String label) {
        String action = ctx.getClass().getSimpleName().trim();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        // Passing "" as type makes the three-argument form fall back to the label. For example,
        // from MainActivity, setEvent("tap") logs ID "MainActivity", name "tap" and type "tap".
        setEvent(action, label, "");
    }

    /**
     * Argument order differs from the three-argument form: label becomes ITEM_NAME and action
     * becomes CONTENT_TYPE. From MainActivity, setEvent("tap", "share") logs ID "MainActivity",
     * name "tap" and type "share".
     */
    public void setEvent(String label, String action) {

        String className = ctx.getClass().getSimpleName().trim();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);

        setEvent(className, label, action);
    }

    public void setEvent(String action, String label, String type) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the label.
        type = TextUtils.isEmpty(type) ?  label : type;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, action);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    public static String getScreenName(String className) {
        String title = className.substring(className.lastIndexOf(".") + 1);

        if(title.equals("CarteFragment")) {
            title = "식단 보기";
        } else if(title.equals("CarteSearchFragment")) {
            title = "식단 검색";
        } else if(title.equals("CarteWeekActivity")) {
            title = "주간식단 보기";
        } else if(title.equals("EventExternalActivity")) {
            title = "이벤트-하이브리드";
        }

        return title;
    }
}
