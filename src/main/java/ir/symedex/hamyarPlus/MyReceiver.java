/*
 * Each broadcast opens a new DatabaseHelper and makes a once-per-day check for today's classes. It
 * then walks every reminder row and notifies those whose stored time matches now. A marker is
 * written back to column 10 so the same reminder is not shown twice. The class notification uses
 * the fixed id 9856, so a repost replaces it, while each reminder gets its own id counted up from
 * 469. Both cursors and the helper are closed before returning.
 */
package ir.symedex.hamyarPlus;

import dateutils.CurrentDate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/**
 * Runs on each alarm tick. It may post one notification for today's classes, plus reminder
 * notifications matching the current hour and minute.
 */
public class MyReceiver extends BroadcastReceiver {
    DatabaseHelper db;

    @Override
    public void onReceive(Context context, Intent intent) {
        db = new DatabaseHelper(context);

        Integer day = CurrentDate.getDayOfWeek();
        // Only the row count is needed, so the cursor is closed at once.
        Cursor todays = db.getClassesByDay(CurrentDate.getDayName());
        Integer numOfClasses = todays.getCount();
        todays.close();

        // All four conditions must hold: a day value from 2 to 7, one or more classes under
        // today's day name, and getStatusOfNotif returning no. setDateOfNotif is called right
        // after the notification is posted.
        if (day > 1 && day < 8 && numOfClasses > 0 && db.getStatusOfNotif().equals("no")) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ali);
            Intent notification = new Intent(context, All_class.class);
            // Tapping the notification opens the class list.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notification, 0);

            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_check_box_black_24dp)
                    .setAutoCancel(true).setLargeIcon(largeIcon)
                    .setContentTitle("لیست کلاس های امروز")
                    .setTicker("کلاس های امروز شما")
                    .setContentText("برای مشاهده کلیک کنید");
            builder.setContentIntent(pendingIntent);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setShowWhen(true);
            builder.setLights(Color.BLUE, 300, 300);

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            int NOTIFICATION_ID = 9856;
            notificationManager.notify(NOTIFICATION_ID, builder.build());
            db.setDateOfNotif();
        }

        Integer hour = CurrentDate.getHour();
        Integer minute = CurrentDate.getMinute();

        Integer cyear = CurrentDate.getYear();
        Integer cmonth = CurrentDate.getMonth();
        Integer cdate = CurrentDate.getDay();

        // Key for today, built from the same year, month and day used in the one-time match below.
        // It is compared with column 9 and written into column 10.
        Integer nowDateKey = DateKeyUtils.toDateKey(String.valueOf(cyear), String.valueOf(cmonth), String.valueOf(cdate));

        Cursor reminders = db.getAllReminders();
        // Incremented before use, so the first active reminder gets id 469, the next 470, and so
        // on. Skipped rows take no number, so a reminder's id depends on its position among the
        // active rows.
        Integer notifId = 468;

        while (reminders.moveToNext()) {

            // already handled
            if (reminders.getString(10).equals("ok")) continue;

            notifId++;

            // Carries the reminder's row id as text. The flags reuse a reminder screen that is
            // already on top and clear any screens above it.
            Intent intent1 = new Intent(context, Show_reminder.class);
            intent1.putExtra("id", "" + reminders.getString(0));
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Column 3 "ok" marks a repeating reminder. It matches only hour (column 7) and minute
            // (column 8).
            boolean isDaily = reminders.getString(3).equals("ok");

            // Daily example: hour 7 and minute 30 in columns 7 and 8 fire on any tick during that
            // minute, but only once per date key.
            if (isDaily) {
                boolean timeMatches =
                        (Integer.parseInt(reminders.getString(7)) == hour) &&
                                (Integer.parseInt(reminders.getString(8)) == minute);

                if (timeMatches) {

                    // Ticks repeat many times within the matching minute. Storing today's key in
                    // column 10 allows one notification per day.
                    if (!reminders.getString(10).equals("" + nowDateKey)) {
                        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_timet);
                        // Using notifId as the request code keeps each reminder's PendingIntent
                        // separate. FLAG_UPDATE_CURRENT refreshes the id extra if one with the
                        // same code already exists.
                        PendingIntent alarmIntent = PendingIntent.getActivity(context, notifId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                        // Column 2 supplies the title and ticker, and column 1 the body text.
                        Notification.Builder builder = new Notification.Builder(context)
                                .setSmallIcon(R.drawable.ic_check_box_black_24dp)
                                .setAutoCancel(true).setLargeIcon(largeIcon)
                                .setContentTitle(reminders.getString(2))
                                .setTicker(reminders.getString(2))
                                .setContentText(reminders.getString(1));
                        builder.setContentIntent(alarmIntent);
                        builder.setPriority(Notification.PRIORITY_HIGH);
                        builder.setShowWhen(true);
                        builder.setLights(Color.BLUE, 300, 300);

                        NotificationManager notificationManager = (NotificationManager)
                                context.getSystemService(Context.NOTIFICATION_SERVICE);

                        notificationManager.notify(notifId, builder.build());

                        // mark as notified for today
                        db.updateFlagRead(Integer.parseInt(reminders.getString(0)), "" + nowDateKey);
                    }
                }
            } else {
                // one-time reminder: date, hour and minute must all match
                if ((Integer.parseInt(reminders.getString(9)) == nowDateKey) &&
                        (Integer.parseInt(reminders.getString(4)) == cyear) &&
                        (Integer.parseInt(reminders.getString(5)) == cmonth) &&
                        (Integer.parseInt(reminders.getString(6)) == cdate) &&
                        (Integer.parseInt(reminders.getString(7)) == hour) &&
                        (Integer.parseInt(reminders.getString(8)) == minute) &&
                        reminders.getString(10).equals("no")) {

                    // Reached only when column 9 equals today's key and columns 4 to 6 equal year,
                    // month and day. Columns 7 and 8 must also equal hour and minute, and column
                    // 10 must still read no.
                    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_timet);
                    PendingIntent alarmIntent = PendingIntent.getActivity(context, notifId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                    Notification.Builder builder = new Notification.Builder(context)
                            .setSmallIcon(R.drawable.ic_check_box_black_24dp)
                            .setAutoCancel(true)
                            .setLargeIcon(largeIcon)
                            .setContentTitle(reminders.getString(2))
                            .setTicker(reminders.getString(2))
                            .setContentText(reminders.getString(1));
                    builder.setContentIntent(alarmIntent);
                    builder.setPriority(Notification.PRIORITY_HIGH);
                    builder.setShowWhen(true);
                    builder.setLights(Color.BLUE, 300, 300);

                    NotificationManager notificationManager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Column 10 is set to ok right after this, so the skip at the top of the loop
                    // ignores this row on every later tick.
                    notificationManager.notify(notifId, builder.build());

                    // mark as notified
                    db.updateFlagRead(Integer.parseInt(reminders.getString(0)), "ok");
                }
            }
        }
        // Closed before the helper, so no cursor stays open on a closed database.
        reminders.close();

        // The helper is created for each broadcast and closed here, and the field is reassigned on
        // the next tick.
        db.close();
    }


}
