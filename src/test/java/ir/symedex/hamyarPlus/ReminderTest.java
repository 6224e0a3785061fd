/*
 * Covers the reminder dialog and the periodic alarm the home screen schedules. Reminders are added
 * through the dialog, both dated and ticked as daily, then edited and deleted after a confirm. The
 * daily class notification, id 9856, must be posted once and again only after the clear button.
 * Reminders due this minute must notify once, and their content intent must open Show_reminder
 * with that reminder's fields. Rows are inserted straight into tbl_yadavar by remind, and each
 * tick delivers the next scheduled alarm and then idles, so every check sees exactly what one
 * alarm delivery posted.
 */
package ir.symedex.hamyarPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.TreeSet;

import dateutils.CurrentDate;

public class ReminderTest extends AppTest {

    /**
     * Reads a dialog field as a string so prefilled and saved values can be compared.
     */
    private static String field(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void set(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Builds today's date key from year, month and day passed as strings, the same form the tarikh
     * column is compared against below.
     */
    private Integer todayKey() {
        return DateKeyUtils.toDateKey("" + CurrentDate.getYear(), "" + CurrentDate.getMonth(), "" + CurrentDate.getDay());
    }

    /** Waits out the end of a minute, so that a reminder set for now is still due at the tick. */
    private static void freshMinute() throws InterruptedException {
        // Only the current second matters here; hour and minute are read by the caller after this
        // returns.
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // At second 55 this sleeps (61 - 55) = 6 s, landing at second 1 of the next minute, so the
        // hour and minute read next are still current when the tick runs.
        if (second > 50) Thread.sleep((61 - second) * 1000L);
    }

    private void remind(String title, String daily, int hour, int minute) {
        if (daily.equals("ok")) {
            // A daily reminder is stored with flag "ok", year, month and day all 0, and tarikh
            // 99999999. The last argument, "no", fills flag_read.
            db.insertReminder(title + " text", title, "ok", 0, 0, 0, hour, minute, 99999999, "no");
        } else {
            // A one-time reminder carries today's date and todayKey as its tarikh.
            db.insertReminder(title + " text", title, "no", CurrentDate.getYear(), CurrentDate.getMonth(),
                    CurrentDate.getDay(), hour, minute, todayKey(), "no");
        }
    }

    private ShadowNotificationManager notifications() {
        // The shadow exposes the notifications posted so far, by id or all at once, without a
        // device.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** One tick of the alarm that the home screen set. */
    private void tick() {
        try {
            // Fires the PendingIntent of the alarm the home screen scheduled, as one alarm
            // delivery would. Any failure is rethrown as an AssertionError so the test fails at
            // this point.
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs the work posted by the receiver before the notifications are inspected.
        idle();
    }

    @Test
    public void remindersAreAddedTickedEditedAndDeletedAfterConfirming() {
        // The reminder list is reached from home through bt_go_to_Afzoodan and then
        // bt_add_yadavar_class.
        Add_yadAvari screen = open(open(home(), R.id.bt_go_to_Afzoodan), R.id.bt_add_yadavar_class);
        click(screen, R.id.fab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens with its year, month and day fields prefilled with today's date.
        assertEquals(CurrentDate.getYear() + "/" + CurrentDate.getMonth() + "/" + CurrentDate.getDay(),
                field(dialog, R.id.kk_sal) + "/" + field(dialog, R.id.kk_mah) + "/" + field(dialog, R.id.kk_rooz));
        set(dialog, R.id.kk_onvan, "exam");
        set(dialog, R.id.kk_toozihat, "grade papers");
        set(dialog, R.id.kk_saat, "14");
        set(dialog, R.id.kk_daghighe, "30");
        dialog.findViewById(R.id.edg_btn_ok).performClick();
        // The dated reminder is saved with flag "no", the typed hour and minute, today's key as
        // tarikh, and flag_read "no".
        assertEquals("exam|no|14|30|" + todayKey() + "|no",
                value("select onvan||'|'||flag||'|'||saat||'|'||daghighe||'|'||tarikh||'|'||flag_read from tbl_yadavar"));
        assertFalse(dialog.isShowing());

        click(screen, R.id.fab);
        dialog = ShadowDialog.getLatestDialog();
        set(dialog, R.id.kk_onvan, "daily");
        set(dialog, R.id.kk_toozihat, "x");
        // Ticking kk_tik hides the year field and makes the save a daily one: flag "ok", date
        // 0/0/0 and tarikh 99999999.
        dialog.findViewById(R.id.kk_tik).performClick();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.kk_sal).getVisibility());
        set(dialog, R.id.kk_saat, "7");
        set(dialog, R.id.kk_daghighe, "5");
        dialog.findViewById(R.id.edg_btn_ok).performClick();
        assertEquals("ok|0|0|0|7|5|99999999", value("select flag||'|'||sal||'|'||mah||'|'||rooz||'|'||saat||'|'||daghighe||'|'||tarikh"
                + " from tbl_yadavar where onvan='daily'"));
        assertEquals(2, rows(screen, R.id.lv_yadavarii));

        // The daily reminder, added second, sits at row 0, so row 1 is "exam", the row with id 1.
        row(screen, R.id.lv_yadavarii, 1).findViewById(R.id.yy_edit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("exam|30", field(dialog, R.id.kk_onvan) + "|" + field(dialog, R.id.kk_daghighe));
        set(dialog, R.id.kk_onvan, "final exam");
        dialog.findViewById(R.id.edg_btn_ok).performClick();
        assertEquals("final exam", value("select onvan from tbl_yadavar where id=1"));

        // Deleting row 0, the daily one, after confirming leaves one row both in the table and in
        // the list.
        row(screen, R.id.lv_yadavarii, 0).findViewById(R.id.yy_del).performClick();
        confirm(true);
        assertEquals(1, count("tbl_yadavar"));
        assertEquals(1, rows(screen, R.id.lv_yadavarii));
    }

    @Test
    public void todaysClassesAreNotifiedOnceADayAndAgainAfterClearing() {
        MainActivity home = home();
        tick();
        // With no class seeded, the first tick posts nothing under id 9856.
        assertEquals(null, notifications().getNotification(9856));

        // Seeding a class on today's day of the week makes it one of today's classes.
        seedClass("7A", CurrentDate.getDayOfWeek(), CurrentDate.getDayName());
        // The receiver's check leaves out day 1, Saturday.
        boolean due = CurrentDate.getDayOfWeek() > 1;
        tick();
        assertEquals(due, notifications().getNotification(9856) != null);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // After the notification is cancelled, another tick does not post it again, so it is sent
        // once per day.
        tick();
        assertEquals(null, notifications().getNotification(9856));
        // The home screen's bt_clr button resets that state, so the next tick posts again when the
        // class is due.
        click(home, R.id.bt_clr);
        tick();
        assertEquals(due, notifications().getNotification(9856) != null);
    }

    @Test
    public void remindersForNowNotifyOnceAndOneAnHourAwayDoesNot() throws Exception {
        freshMinute();
        int hour = CurrentDate.getHour();
        int minute = CurrentDate.getMinute();
        remind("once", "no", hour, minute);
        remind("daily", "ok", hour, minute);
        // Taking (hour + 1) % 24 keeps the hour valid: at 23 it becomes 0, still an hour away from
        // now.
        remind("later", "no", (hour + 1) % 24, minute);
        home();
        tick();

        TreeSet<String> titles = new TreeSet<>();
        for (Notification posted : notifications().getAllNotifications()) {
            titles.add(posted.extras.getString(Notification.EXTRA_TITLE));
        }
        // Titles are collected into a TreeSet so posting order does not matter. "later" must be
        // absent.
        assertEquals("[daily, once]", titles.toString());
        // After the tick, flag_read holds "ok" for the one-time reminder, today's key for the
        // daily one, and "no" for the reminder an hour away.
        assertEquals("ok|" + todayKey() + "|no", value("select group_concat(flag_read, '|') from tbl_yadavar"));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        tick();
        // A second tick in the same minute posts nothing, because both due reminders were marked
        // by the first.
        assertEquals(0, notifications().size());
    }

    @Test
    public void theReminderNotificationOpensShowReminderWithThatReminder() throws Exception {
        freshMinute();
        int hour = CurrentDate.getHour();
        int minute = CurrentDate.getMinute();
        remind("exam", "no", hour, minute);
        remind("meeting", "ok", hour, minute);
        home();
        tick();

        assertEquals(2, notifications().size());
        for (Notification posted : notifications().getAllNotifications()) {
            String title = posted.extras.getString(Notification.EXTRA_TITLE);
            assertNotNull(posted.contentIntent);
            // Sending the content intent starts Show_reminder, which next(app) picks up.
            posted.contentIntent.send();
            Show_reminder screen = next(app);
            // The daily reminder shows 0/0/0 because its stored date is all zeros. The time is
            // hour:minute without padding, e.g. 9:5, after two spaces.
            String date = title.equals("exam") ? CurrentDate.getYear() + "/" + CurrentDate.getMonth() + "/" + CurrentDate.getDay() : "0/0/0";
            assertEquals(date + "  " + hour + ":" + minute, text(screen, R.id.tv_tarikh_sh));
            assertEquals(title + "|" + title + " text", text(screen, R.id.tv_titr_sh) + "|" + text(screen, R.id.tv_matn_sh));
        }
    }
}
