/*
 * Checks the home screen and the screens reached from it: the date title, the notification row and
 * repeating alarm it creates, the one-shot reopen flag, the add menu, backup and restore of the
 * database file, and the about text.
 */
package ir.symedex.hamyarPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import dateutils.CurrentDate;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTodaySchedulesTheReceiverAndOpensItsScreens() {
        MainActivity home = home();
        // The title holds the day name, the Jalali day number and the month name, separated by
        // single spaces.
        assertTrue(text(home, R.id.ttt_titleer).contains(CurrentDate.getDayName() + " " + CurrentDate.getDay()
                + " " + CurrentDate.getMonthName()));
        // Creating the home screen leaves exactly one row in tbl_noti.
        assertEquals(1, count("tbl_noti"));

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(MyReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(5000L, alarm.interval);

        // Each open consumes the intent it reads, so the next button's check sees only the screen
        // that button started.
        assertTrue(open(home, R.id.bt_all_cls) instanceof All_class);
        assertTrue(open(home, R.id.bt_go_to_Afzoodan) instanceof Afzoodan);
        assertTrue(open(home, R.id.bt_daneshjooha) instanceof Daneshjooyane_class);
        assertTrue(open(home, R.id.bt_backup_restore) instanceof Backup_restore);
        assertTrue(open(home, R.id.bt_about) instanceof Darbare);
    }

    @Test
    public void theOneShotFlagReopensTheClassListOnce() {
        AppFlags.reopenClassList = true;
        // The flag makes home start the class list once and clear the flag. A second home then
        // starts nothing.
        assertTrue(next(home()) instanceof All_class);
        assertFalse(AppFlags.reopenClassList);
        MainActivity again = home();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void addMenuOpensTheFourAddScreens() {
        Afzoodan menu = open(home(), R.id.bt_go_to_Afzoodan);
        assertTrue(open(menu, R.id.bt_add_add_class) instanceof Add_class);
        assertTrue(open(menu, R.id.bt_add_add_dars) instanceof Add_dars);
        assertTrue(open(menu, R.id.bt_add_add_uni) instanceof Add_uni);
        assertTrue(open(menu, R.id.bt_add_yadavar_class) instanceof Add_yadAvari);
    }

    @Test
    public void backupCopiesTheDatabaseOutAndRestoreCopiesItBack() throws Exception {
        Backup_restore screen = open(home(), R.id.bt_backup_restore);
        // The host's part: lay out <data>/data/<package> as on a device, pointing at the app's data.
        File appData = new File(Environment.getDataDirectory(), "data/" + app.getPackageName());
        appData.getParentFile().mkdirs();
        // Removes a link left by an earlier run, since createSymbolicLink fails if the path
        // exists.
        Files.deleteIfExists(appData.toPath());
        // The two getParentFile calls go from database.db to its folder and then to the app's data
        // folder, which the link stands for.
        Files.createSymbolicLink(appData.toPath(), app.getDatabasePath("database.db").getParentFile().getParentFile().toPath());

        db.insertUniversity("first", "");
        // Closes the helper's connection before the screen copies the file. count and value later
        // reopen it through getReadableDatabase.
        db.close();
        click(screen, R.id.btn_get_backup);
        assertEquals("پشتیبان گیری انجام شد", ShadowToast.getTextOfLatestToast());
        // The backup is written under Ostadyar on external storage with the database's own file
        // name.
        File backup = new File(Environment.getExternalStorageDirectory(), "Ostadyar/database.db");
        assertTrue(backup.length() > 0);

        // The row added after the backup must disappear on restore, which shows the whole file was
        // replaced rather than merged.
        db.insertUniversity("second", "");
        db.close();
        click(screen, R.id.btn_restore);
        assertEquals("بازیابی اطلاعات با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("tbl_uni"));
        assertEquals("first", value("select name from tbl_uni"));
    }

    @Test
    public void aboutShowsItsText() {
        Darbare about = open(home(), R.id.bt_about);
        // Only the first and tenth labels are checked for text.
        assertFalse(text(about, R.id.asd1).isEmpty());
        assertFalse(text(about, R.id.asd10).isEmpty());
    }
}
