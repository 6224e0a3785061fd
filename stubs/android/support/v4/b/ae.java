package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the old support library's notification helper (under its shrunk name), which no
 * registry here serves. Its builder hands the work on to android.app.Notification.Builder.
 */
public class ae {

    public static class d {
        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        /** The small icon. */
        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Whether a tap dismisses the notification. */
        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** The large icon. */
        public d a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** The title. */
        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** The ticker text. */
        public d c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** The content text. */
        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** What a tap opens. */
        public d a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** The priority. */
        public d b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Whether the time is shown. */
        public d b(boolean showWhen) {
            builder.setShowWhen(showWhen);
            return this;
        }

        /** The notification light: colour, milliseconds on, milliseconds off. */
        public d a(int argb, int onMs, int offMs) {
            builder.setLights(argb, onMs, offMs);
            return this;
        }

        /** Builds the notification. */
        public Notification a() {
            return builder.build();
        }
    }
}
