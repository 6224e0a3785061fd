package ir.symedex.hamyarPlus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/** Drives the app as a user would: from its start, screen to screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;
    protected DatabaseHelper db;
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        AppFlags.reopenClassList = false;
        AppFlags.studentMoved = false;
    }

    /** The app's start, as the launcher opens it. */
    protected MainActivity home() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Opens the screen that {@code from} started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Context from) {
        Intent intent = shadowOf((ContextWrapper) from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Comes back to a screen that another one covered. */
    protected void back(Activity screen) {
        screens.get(screen).pause().resume();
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

    protected void longPress(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        list.getOnItemLongClickListener().onItemLongClick(list, row(screen, listId, position), position, position);
    }

    protected void choose(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        idle();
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

    /** Home, class list, the first class: its menu. */
    protected Emkanat_class menu() {
        All_class list = open(home(), R.id.bt_all_cls);
        tap(list, R.id.list_all_class, 0);
        return next(list);
    }

    /** A school, a course and a class on the given day, saved as Add_class saves them. */
    protected void seedClass(String name, int dayNumber, String day) {
        db.insertUniversity("school", "");
        db.insertCourse("math");
        db.insertClass("school", name, dayNumber, day, 8, 10, "math", 1405, "term", "notes");
    }

    /** Ali Rezaei, a boy without a photo, in class 1 (7A, on Monday). */
    protected void seedStudent() {
        seedClass("7A", 3, "\u062f\u0648\u0634\u0646\u0628\u0647");
        db.insertStudent("Ali", "Rezaei", null, "school", "7A", 8, 10, 1405, "term", "مرد", 1);
    }

    /** Ali's class's student list, from the class menu. */
    protected Daneshjooyane_class students() {
        return open(menu(), R.id.btn_emkn_students);
    }
}
