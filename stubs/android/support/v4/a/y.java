package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Stand-in for the support library's notification compat: the builder hands on to Notification.Builder.
 */
public class y {

    public static class b_2 {
        private final Notification.Builder builder;

        public b_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public b_2 a(RemoteViews views) {
            builder.setContent(views);
            return this;
        }

        public b_2 a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public b_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public b_2 d(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public b_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public b_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public b_2 b(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public b_2 c(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public b_2 a(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public b_2 b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public b_2 c(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public b_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
