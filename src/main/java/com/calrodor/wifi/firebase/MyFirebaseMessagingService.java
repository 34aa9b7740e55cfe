/*
 * Turns incoming data messages into local notifications. onMessageReceived reads the title,
 * message, url, image, sound and vibrate fields from the data map and checks the "pref_push_noti"
 * preference. It passes an event to AnalyticsUtil either way, and builds a notification only when
 * the preference is on. The notification opens MainActivity with the payload in extras. On Android
 * O and later, the sound and vibrate flags are applied to a notification channel; on earlier
 * versions they are applied to the notification itself.
 */
package com.calrodor.wifi.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.calrodor.wifi.IntroActivity;
import com.calrodor.wifi.MainActivity;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.DEF;
import com.calrodor.wifi.Util.Util;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A message with an empty data map produces neither a notification nor an event here.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();

            // Missing keys give null, so a push without "title" falls back to the guide text as
            // content text.
            String title = data.get("title");
            String body = data.get("message");
            String url = data.get("url");
            String image = data.get("image");
            String sound = data.get("sound");
            String vibrate = data.get("vibrate");
            boolean settingsPush = Util.getPrefBoolean(MyFirebaseMessagingService.this, "DEFAULT", "pref_push_noti");
            if (settingsPush) {
                // String concatenation turns a null title into the text "null" inside the event
                // label.
                new AnalyticsUtil(this).setEvent("푸시 수신", "수신동의-" + title);
                sendNotification(title, body, url, image, sound, vibrate);
            } else {
                new AnalyticsUtil(this).setEvent("푸시 수신", "수신안함-" + title);
            }
        }

    }

    private void sendNotification(String title, String body, String url, String imgUrl, String sound, String vibrate) {
        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP removes activities stacked above an existing MainActivity in the task before
        // the intent is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("pushed", true);
        intent.putExtra("pushTit", title);
        intent.putExtra("pushMsg", body);
        intent.putExtra("pushUrl", url);
        intent.putExtra("pushImg", imgUrl);

        // Request code 399 plus UPDATE_CURRENT means the newest push's extras replace the tap
        // action, and ONE_SHOT lets the PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, DEF.NOTI_ID_PUSH,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The default notification sound is attached only when the payload's sound flag is exactly
        // "1".
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_gen)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentTitle(getString(R.string.app_name) + " " + getString(R.string.push_title))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The content text shows the title; the body reaches the app only through the "pushMsg"
        // extra.
        if (TextUtils.isEmpty(title)) {
            notificationBuilder.setContentText(getString(R.string.push_messsage_guide));
        } else {
            notificationBuilder.setContentText(title);
        }

        // From Android O, sound and vibration must come from a notification channel, and posting
        // without one fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channelAll = new NotificationChannel("calrodor_noti_chnl_push", "Usage Alert", NotificationManager.IMPORTANCE_HIGH);
            channelAll.setDescription("Push Notification channel for CALRODOR ");
            NotificationChannel channelSilent = new NotificationChannel("calrodor_noti_chnl_push_silent", "Usage Notification", NotificationManager.IMPORTANCE_DEFAULT);
            channelSilent.setDescription("Push Notification channel for CALRODOR ");

            // Settings on a channel are fixed once it is created. Later pushes with different
            // sound or vibrate flags do not change "calrodor_noti_chnl_push".
            if (TextUtils.equals(sound, "1")) {
                AudioAttributes.Builder builder = new android.media.AudioAttributes.Builder();
                builder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
                channelAll.setSound(defaultSoundUri, builder.build());
            }

            if (TextUtils.equals(vibrate, "1")) {
                channelAll.enableVibration(true);
                // The pattern waits 0 ms, vibrates 300 ms, pauses 100 ms, then vibrates 300 ms.
                channelAll.setVibrationPattern(new long[]{ 0, 300, 100, 300});
            }

            notificationManager.createNotificationChannel(channelAll);

            // Ties the notification to the channel just registered, so it uses that channel's
            // importance, sound and vibration.
            notificationBuilder.setChannelId(channelAll.getId());
        } else {
            // Before O the flags apply to this notification alone, so each push can differ.
            if (TextUtils.equals(sound, "1")) {
                notificationBuilder.setSound(defaultSoundUri);
            }
            if (TextUtils.equals(vibrate, "1")) {
                notificationBuilder.setVibrate(new long[]{ 0, 300, 100, 300});
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing one notification ID means a new push replaces the previous one in the shade
        // instead of adding another.
        notificationManager.notify(DEF.NOTI_ID_PUSH, notificationBuilder.build());
    }

    /**
     * Opens IntroActivity with request code 0 and always plays the default sound. It posts under
     * the same ID as the payload form, so the two replace each other.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification2)
                .setContentTitle(getResources().getString(R.string.app_name) + getResources().getString(R.string.txt_notification))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(DEF.NOTI_ID_PUSH, notificationBuilder.build());
    }
}
