/*
 * Opens a system chooser to share plain text, either the given hotspot details or the app's share
 * text, each followed by a fixed footer. Each call first logs an analytics event. The chooser only
 * opens when some installed activity accepts an ACTION_SEND of text/plain, and otherwise nothing
 * visible happens.
 */
package com.calrodor.wifi.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calrodor.wifi.R;
import com.calrodor.wifi.firebase.AnalyticsUtil;

import java.util.List;

public class ShareUtil {

    /**
     * The sent text is hotspotInfo plus the footer; shareMsg is not put into the message.
     */
    public static void shareMessage(Context mContext, String shareMsg, String hotspotInfo) {
        new AnalyticsUtil(mContext).setEvent("공유하기-핫스팟정보");

        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("text/plain");

        String msgStr = hotspotInfo
                + "\n\nShared from " + "CALRODOR"
                + "\nhttps://share.example/app";

        final PackageManager pm = mContext.getPackageManager();
        // Checks that some activity accepts this send intent before starting the chooser; with no
        // match the method ends after logging the event.
        final List<ResolveInfo> activities = pm.queryIntentActivities(it, 0);

        if(activities.isEmpty()){
        } else {
            it.putExtra(Intent.EXTRA_TEXT, msgStr);

            // The grant flags are set on both the inner intent and the chooser intent.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            Intent intent = Intent.createChooser(it, mContext.getResources().getString(R.string.txt_share));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same flow as shareMessage, with the message body taken from the txt_share_app_txt resource.
     */
    public static void shareApp(Context mContext) {
        new AnalyticsUtil(mContext).setEvent("공유하기-앱공유");

        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("text/plain");

        String msgStr = "";

        msgStr +=  mContext.getResources().getString(R.string.txt_share_app_txt);

        msgStr      += "\n\nShared from " + "CALRODOR"
                    + "\nhttps://share.example/app";

        final PackageManager pm = mContext.getPackageManager();
        final List<ResolveInfo> activities = pm.queryIntentActivities(it, 0);

        if(activities.isEmpty()){
        } else {
            it.putExtra(Intent.EXTRA_TEXT, msgStr);

            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            Intent intent = Intent.createChooser(it, mContext.getResources().getString(R.string.txt_share));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mContext.startActivity(intent);
        }
    }
}
