/*
 * Builds and posts the app's local notifications. pushCustomNotification fills a custom
 * RemoteViews layout with title, SSID and text, and picks its icon and tap target from guideMode
 * and fired. It sets up a channel on Oreo and later and posts under DEF.NOTI_ID_LOCAL, which
 * cancelNoti removes. setNoti posts a plain notification under id 1 on its own channel. Both read
 * the DEFAULT preference file and return early when the connect-notification preference is off.
 */
package com.calrodor.wifi.Util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.calrodor.wifi.GuideManuallyActivity;
import com.calrodor.wifi.MainActivity;
import com.calrodor.wifi.ParkedActivity;
import com.calrodor.wifi.R;

public class LocalNotification {
    Context mCtx = null;
    int         NotiID = 0;
    /**
     * Rebuilt at the start of each pushCustomNotification call, so no state from an earlier
     * notification carries over.
     */
    RemoteViews contentView = null;
    /**
     * pushCustomNotification registers and posts only on the channel with customChannelIdS;
     * customChannelId goes into a channel object that is configured but not registered.
     */
    String customChannelId = "calrodor_noti_chnl_setCustom";
    String customChannelIdS = "calrodor_noti_chnl_setCustom_silent";

    public LocalNotification(Context ctx) {
        mCtx = ctx;
    }

    /**
     * guideMode above 0 selects the manual-guide variant (1 for drive, any other positive value
     * for park); otherwise fired picks the general variant and not fired the parked one. isFirst
     * marks the first post, which may add sound or vibration.
     */
    public void pushCustomNotification(CharSequence noti_title, String ssid, String noti_contents, boolean fired, boolean isFirst, long connPid, int guideMode) {
        contentView = new RemoteViews(mCtx.getPackageName(), R.layout.custom_notification);
        Boolean connectNoti         = Util.getPrefBoolean(mCtx,"DEFAULT","pref_connect_noti");
        String  connectNoti_sound   = Util.getPrefString(mCtx, "DEFAULT", "pref_connect_noti_sound");
        Boolean connectNoti_vibrate = Util.getPrefBoolean(mCtx,"DEFAULT","pref_connect_noti_vibrate");
        // The sound counts as set only for a non-null, non-empty URI string.
        Boolean bSound_Exists = ((connectNoti_sound == null || TextUtils.isEmpty(connectNoti_sound)) ? false : true);

        // The extra line is hidden only for a fired notification outside guide mode. This runs
        // before the preference check, so it is set even when nothing is posted.
        if (guideMode <= 0 && fired) contentView.setViewVisibility(R.id.tvCustomNotiContentsMore, View.GONE);
        else contentView.setViewVisibility(R.id.tvCustomNotiContentsMore, View.VISIBLE);

        if(!connectNoti) return;

        contentView.setTextViewText(R.id.tvCustomNotiTitle, noti_title);
        contentView.setTextViewText(R.id.tvCustomNotiSSID, ssid);
        contentView.setTextViewText(R.id.tvCustomNotiContents, noti_contents);

        // Worked case: guideMode 2 with fired true gives the park badge, because guide mode is
        // tested before fired.
        if (guideMode > 0) contentView.setImageViewResource(R.id.ivCustomNoti, guideMode==1 ? R.drawable.ic_badge_drive_manual : R.drawable.ic_badge_park_manual);
        else if(fired) contentView.setImageViewResource(R.id.ivCustomNoti, R.drawable.ic_notification_gen);
        else   contentView.setImageViewResource(R.id.ivCustomNoti, R.drawable.st_parked);

        Intent notificationIntent;
        // The tap target follows the same order: the guide screen with IS_START true only for mode
        // 1, else the main screen when fired, else the parked screen with connPid.
        if(guideMode > 0) {
            notificationIntent = new Intent(mCtx, GuideManuallyActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.putExtra("IS_START", guideMode==1);
        } else if(fired) {
            notificationIntent = new Intent(mCtx, MainActivity.class);
        } else {
            notificationIntent = new Intent(mCtx, ParkedActivity.class);
            notificationIntent.putExtra("conn_pid", connPid);
        }
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Fired notifications share request code DEF.NOTI_ID_LOCAL and, without
        // FLAG_UPDATE_CURRENT, reuse any matching PendingIntent as is. Others use connPid cast to
        // int (its low 32 bits) and update extras, so each connection id gets its own tap intent.
        PendingIntent pendingIntent =  fired ? PendingIntent.getActivity(mCtx, DEF.NOTI_ID_LOCAL, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(mCtx, (int)connPid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // The single-argument builder carries no channel; on Oreo and later the channel id is set
        // below.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx)
                .setSmallIcon(R.drawable.calrodor_on)
                .setContentIntent(pendingIntent);

        builder.setContent(contentView);

        // Add notification-channel(Oreo)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notiChannel = new NotificationChannel(customChannelId,
                    "Usage Alert(Don't turn off)",
                    NotificationManager.IMPORTANCE_HIGH);

            notiChannel.setDescription("Notification for Calrodor Ready Status");
            NotificationChannel notiChannelS = new NotificationChannel(customChannelIdS,
                    "Usage Monitor(Don't turn off)",
                    NotificationManager.IMPORTANCE_LOW);

            notiChannelS.setDescription("Notification for Calrodor Ready Status");

            if (bSound_Exists && isFirst) {
                AudioAttributes.Builder audio = new AudioAttributes.Builder();
                audio.setUsage(AudioAttributes.USAGE_NOTIFICATION);
                notiChannel.setSound(Uri.parse(connectNoti_sound), audio.build());
            }
            notiChannelS.enableVibration(true); // Adds push Vibration cycles
            notiChannelS.setVibrationPattern(new long[]{0});

            // Creating a channel whose id already exists changes only its name and description, so
            // the settings made here take effect only when the channel is first created.
            if(isFirst) {
                if (fired) {
                    // Only the first post of a fired notification triggers
                    // Util.setNotiSoundVibrate.
                    Util.setNotiSoundVibrate(mCtx);
                }

                notificationManager.createNotificationChannel(notiChannelS);

                builder.setChannelId(notiChannelS.getId());
            } else {
                // The later-update branch also turns off badge, lights and sound on the same
                // silent channel before registering it.
                notiChannelS.setShowBadge(false);
                notiChannelS.enableVibration(true); // Adds push Vibration cycles
                notiChannelS.setVibrationPattern(new long[]{0});
                notiChannelS.enableLights(false);
                notiChannelS.setSound(null, null);

                notificationManager.createNotificationChannel(notiChannelS);

                builder.setChannelId(notiChannelS.getId());
            }
        } else {
            // Before Oreo, the chosen sound applies only on the first post; later updates clear
            // the sound so refreshes stay quiet.
            if (bSound_Exists && isFirst) builder.setSound(Uri.parse(connectNoti_sound));
            else builder.setSound(null);

            // Pattern: start at once, vibrate 300 ms, pause 100 ms, vibrate 300 ms.
            if (connectNoti_vibrate && isFirst) builder.setVibrate(new long[]{0, 300, 100, 300});
        }




        // Replaces the small icon set on the builder; both branches pick the same drawable.
        if (fired) builder.setSmallIcon(R.drawable.ic_notification_gen);
        else       builder.setSmallIcon(R.drawable.ic_notification_gen);

        Notification notification = builder.build();
        // Fired notifications can't be cleared by the user; the others go away when tapped.
        if(fired) notification.flags |= Notification.FLAG_NO_CLEAR;
        else      notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id makes each call replace the previous custom notification instead of adding
        // another.
        notificationManager.notify(DEF.NOTI_ID_LOCAL, notification);

        L.d("NOTIFICATION", "FIRED:" + fired + " isFirst:" + isFirst);


    }

    public void cancelNoti() {
        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Removes only the notification under DEF.NOTI_ID_LOCAL; setNoti's notification, posted
        // under id 1, stays.
        notificationManager.cancel(DEF.NOTI_ID_LOCAL);
    }

    /**
     * Posts a plain title-and-text notification that opens MainActivity. Unlike
     * pushCustomNotification, it applies sound and vibration on every call and uses the context
     * argument, not the constructor's.
     */
    public void setNoti(Context context, String notiTitle, String contents, boolean isParked) {
        Boolean connectNoti = Util.getPrefBoolean(context,"DEFAULT","pref_connect_noti");
        String  connectNoti_sound = Util.getPrefString(context, "DEFAULT", "pref_connect_noti_sound");
        Boolean connectNoti_vibrate = Util.getPrefBoolean(context,"DEFAULT","pref_connect_noti_vibrate");
        Boolean bSound_Exists = ((connectNoti_sound == null || TextUtils.isEmpty(connectNoti_sound)) ? false : true);
        if(!connectNoti) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on every call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(notiTitle).setContentText(contents).setAutoCancel(true).setContentIntent(pendingIntent);

        // Add notification-channel(Oreo)
        String channelId = "calrodor_noti_chnl_setNoti";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManagerO = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notiChannel = new NotificationChannel(channelId,
                    "calrodor_noti_chnl_noti",
                    NotificationManager.IMPORTANCE_HIGH);

            notiChannel.setDescription("Notification channel for CALRODOR WiFi");
            notiChannel.enableVibration(true); // Adds push Vibration cycles
            notificationManagerO.createNotificationChannel(notiChannel);

            builder.setChannelId(notiChannel.getId());
        }

        // The icon reflects parked state: the on icon when isParked, the off icon otherwise.
        if (isParked) builder.setSmallIcon(R.drawable.calrodor_on);
        else      builder.setSmallIcon(R.drawable.calrodor_off);

        // From Oreo on, the channel's settings govern sound and vibration, so these builder calls
        // matter only on older versions.
        if (bSound_Exists) builder.setSound(Uri.parse(connectNoti_sound));
        if (connectNoti_vibrate) builder.setVibrate(new long[]{0, 300, 100, 300});

        Notification notification = builder.build();

        // Id 1 differs from DEF.NOTI_ID_LOCAL, so this notification sits beside the custom one,
        // and each call replaces its own previous one.
        notificationManager.notify(1, notification);

    }
}
