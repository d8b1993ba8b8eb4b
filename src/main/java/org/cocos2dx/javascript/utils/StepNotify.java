/*
 * Shows an ongoing, high-priority notification whose custom layout displays a value as a
 * two-decimal number, and removes it by id. notify lazily caches the NotificationManager, ensures
 * the channel exists on Android O and later, and posts under id 0, so each call replaces the last
 * one. cancel uses the cached manager, so notify must have run first.
 */
package org.cocos2dx.javascript.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.videowallpaper.engine.R;

import java.text.DecimalFormat;

import org.cocos2dx.javascript.activity.AppActivity;

public class StepNotify {

    private static NotificationManager nm;
    private static DecimalFormat df;

    public static void notify(Context context, float value) {
        if (nm == null)
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists leaves it unchanged, so repeating this on
        // each call only ensures it exists before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel c = new NotificationChannel("notifyId", "notifyName", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(c);
        }

        nm.notify(0, getNotify(context, value));


    }

    public static void cancel(int id) {
        nm.cancel(id);
    }

    private static Notification getNotify(Context context, float value) {
        df = new DecimalFormat("#0.00");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_step);
        // The value is divided by 100 and shown with two decimals, e.g. 1234 gives "12.34" and 5
        // gives "0.05".
        remoteViews.setTextViewText(R.id.step1_tv, "" + df.format(value / 100.0F));

        Intent intent = new Intent(context, AppActivity.class);
        // SINGLE_TOP hands the tap to an AppActivity already on top instead of stacking a new one;
        // the extra marks the launch as coming from this notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notify", 1);


        // Ongoing without auto-cancel keeps it shown until cancel(0), and only-alert-once keeps
        // repeated updates silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notifyId")
                .setContent(remoteViews)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                .setSmallIcon(R.mipmap.icon)
                .setTicker(null)
                .setContentTitle(null)
                .setOngoing(true)
                .setContentText(null)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));

        return builder.build();
    }
}
