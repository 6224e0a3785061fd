package ir.symedex.hamyarPlus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as a user would: from its start, screen to screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;
    protected DatabaseHelper db;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        AppFlags.active = false;
        AppFlags.enabled = false;
    }

    /** The app's start, as the launcher opens it. */
    protected MainActivity home() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Opens the screen that {@code from} started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and opens the screen that the click started. */
    protected <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A list's row as its adapter binds it, with the listeners the screen sets on it. */
    protected View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    protected int rows(Activity screen, int listId) {
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    protected void tap(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        list.performItemClick(row(screen, listId, position), position, position);
    }

    /** Answers the confirm dialog that is showing. */
    protected void confirm(boolean yes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first column of the first row of a query, or null when it has no row. */
    protected String value(String sql, String... args) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    protected int count(String table) {
        return Integer.parseInt(value("select count(*) from " + table));
    }

    /** A school, a course and a class on the given day, saved as Add_class saves them. */
    protected void seedClass(String name, int dayNumber, String day) {
        db.insertUniversity("school", "");
        db.insertCourse("math");
        db.insertClass("school", name, dayNumber, day, 8, 10, "math", 1405, "term", "notes");
    }
}
