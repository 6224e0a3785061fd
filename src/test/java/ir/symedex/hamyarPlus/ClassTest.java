/*
 * Drives the class screens through AppTest's helpers: adding, listing, the class menu, editing and
 * deleting. Each test seeds rows through DatabaseHelper, walks from the home screen by clicks,
 * then checks tbl_class with SQL, or checks toasts and started intents.
 */
package ir.symedex.hamyarPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dateutils.CurrentDate;

public class ClassTest extends AppTest {
    /**
     * The same escaped text as CurrentDate's DAY_NAMES entries for day numbers 1, 3 and 4, which
     * is what tbl_class.rooz holds.
     */
    private static final String SATURDAY = "\u0634\u0646\u0628\u0647";
    private static final String MONDAY = "\u062f\u0648\u0634\u0646\u0628\u0647";
    private static final String TUESDAY = "\u0633\u0647 \u0634\u0646\u0628\u0647";

    @Test
    public void addClassSavesTheChosenSchoolCourseAndDayWithTodaysYearAndTerm() {
        db.insertUniversity("A", "");
        db.insertUniversity("B", "");
        db.insertCourse("math");
        db.insertCourse("art");
        // Home opens the add menu, and that menu opens the add-class screen.
        Add_class screen = open(open(home(), R.id.bt_go_to_Afzoodan), R.id.bt_add_add_class);
        // Spinner positions start at 0. Position 1 is the second school and course inserted, B and
        // art. Day position 2 is saved as rooz_int 3 with MONDAY.
        choose(screen, R.id.spinner_uni, 1);
        choose(screen, R.id.spinner_dars, 1);
        choose(screen, R.id.spinner_rooz, 2);
        type(screen, R.id.txt_add_class_nameClass, "7A");
        type(screen, R.id.txt_time_az, "8");
        type(screen, R.id.txt_time_ta, "10");
        click(screen, R.id.bt_add_class);

        assertEquals("ثبت شد", ShadowToast.getTextOfLatestToast());
        int month = CurrentDate.getMonth();
        // Today's Jalali month picks the expected term: months 4 to 6, months 7 to 10, or any
        // other month. For example, month 9 falls in the second range.
        String term = month >= 4 && month <= 6 ? "تابستان" : month >= 7 && month <= 10 ? "پاییز" : "زمستان-بهار";
        // Joining the columns with '|' lets one comparison check every saved field.
        assertEquals("B|7A|3|" + MONDAY + "|8|10|art|" + CurrentDate.getYear() + "|" + term,
                value("select uni||'|'||class||'|'||rooz_int||'|'||rooz||'|'||saat||'|'||ta||'|'||dars||'|'||sal||'|'||term from tbl_class"));
        // A successful save clears the name field.
        assertEquals("", text(screen, R.id.txt_add_class_nameClass));
    }

    @Test
    public void addClassWithoutSchoolsOrCoursesWarnsAndSavesNothing() {
        db.insertUniversity("A", "");
        Add_class screen = open(open(home(), R.id.bt_go_to_Afzoodan), R.id.bt_add_add_class);
        // With a school but no course, the warning appears as the screen opens. The later save
        // still writes no row.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("درس"));
        type(screen, R.id.txt_add_class_nameClass, "7A");
        type(screen, R.id.txt_time_az, "8");
        type(screen, R.id.txt_time_ta, "10");
        click(screen, R.id.bt_add_class);
        assertEquals(0, count("tbl_class"));
    }

    @Test
    public void classListIsOrderedByDayAndATapOpensTheClassMenu() {
        seedClass("late", 4, TUESDAY);
        // Inserted second, so this class gets id 2, but its rooz_int of 1 puts it first in the
        // list, ahead of "late" with 4.
        db.insertClass("school", "early", 1, SATURDAY, 9, 11, "math", 1405, "term", "");
        All_class list = open(home(), R.id.bt_all_cls);
        assertEquals(2, rows(list, R.id.list_all_class));
        assertEquals("early", ((TextView) row(list, R.id.list_all_class, 0).findViewById(R.id.lbl_class_row_all)).getText());
        tap(list, R.id.list_all_class, 0);
        Intent menu = shadowOf(list).getNextStartedActivity();
        assertEquals(Emkanat_class.class.getName(), menu.getComponent().getClassName());
        // All five extras are strings, including id and the hours.
        assertEquals("2|early|9|11|" + SATURDAY, menu.getStringExtra("id") + "|" + menu.getStringExtra("classs") + "|"
                + menu.getStringExtra("az") + "|" + menu.getStringExtra("ta") + "|" + menu.getStringExtra("rooz"));
    }

    @Test
    public void classMenuShowsItsTitleAndInfoAndOpensEachScreen() {
        seedClass("7A", 3, MONDAY);
        Emkanat_class menu = menu();
        assertEquals(MONDAY + " / math / 8 - 10", text(menu, R.id.lbl_emkn_title));

        click(menu, R.id.bt_get_cls_info);
        // The info button shows a dialog; its text is read from the dialog's own view.
        TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.uni_class);
        assertEquals("مدرسه school کلاس 7A", info.getText().toString());

        Add_daneshjoo add = open(menu, R.id.btn_emkn_add_student);
        // Add_daneshjoo takes the class id under "class_id", while the notes screen takes it under
        // "id".
        assertEquals("1", add.getIntent().getStringExtra("class_id"));
        assertTrue(open(menu, R.id.btn_emkn_students) instanceof Daneshjooyane_class);
        assertTrue(open(menu, R.id.btn_emkn_edit_class) instanceof Edit_class);
        assertTrue(open(menu, R.id.btn_emkn_del_class) instanceof Del_class);
        Yad_dashtha notes = open(menu, R.id.btn_emkn_hozoorghiyab);
        assertEquals("1", notes.getIntent().getStringExtra("id"));
    }

    @Test
    public void editClassIsPrefilledAndSavingReturnsHomeWhichReopensTheClassList() {
        seedClass("7A", 3, MONDAY);
        Edit_class edit = open(menu(), R.id.btn_emkn_edit_class);
        assertEquals("7A", text(edit, R.id.txt_edc_class_name));
        assertEquals("8", text(edit, R.id.txt_edc_az));
        // rooz_int 3 is shown as spinner position 2.
        assertEquals(2, ((Spinner) edit.findViewById(R.id.sp_edc_rooz)).getSelectedItemPosition());

        type(edit, R.id.txt_edc_az, "");
        // An empty start hour is refused with a toast, and nothing is saved.
        click(edit, R.id.btn_edc);
        assertEquals("ساعت شروع را وارد نکرده اید", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.txt_edc_az, "8");
        type(edit, R.id.txt_edc_class_name, "7B");
        // Position 3 saves rooz_int 4 and TUESDAY.
        choose(edit, R.id.sp_edc_rooz, 3);
        click(edit, R.id.btn_edc);
        assertEquals("7B|4|" + TUESDAY, value("select class||'|'||rooz_int||'|'||rooz from tbl_class"));

        // Peeking leaves the intent queued, so next(edit) below can still open it.
        Intent back = shadowOf(edit).peekNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity home = next(edit);
        // The home screen, as soon as it is created, starts the class list.
        assertTrue(next(home) instanceof All_class);

        // Its course deleted, the class still opens for editing and takes the course shown.
        db.insertCourse("art");
        // Course 1 is math, inserted by seedClass. After it is deleted, only art (id 2) remains,
        // so the edit screen shows art and saving stores it.
        db.deleteCourse(1);
        edit = open(menu(), R.id.btn_emkn_edit_class);
        click(edit, R.id.btn_edc);
        assertEquals("7B|art", value("select class||'|'||dars from tbl_class"));
    }

    @Test
    public void deleteClassAsksNoToGoBackAndYesToDeleteAndReturnHome() {
        seedClass("7A", 3, MONDAY);
        Emkanat_class menu = menu();
        Del_class del = open(menu, R.id.btn_emkn_del_class);
        // No closes the screen and keeps the row. The menu stays open, so the same menu can open
        // the delete screen again.
        click(del, R.id.btn_delc_kheyr);
        assertTrue(del.isFinishing());
        assertEquals(1, count("tbl_class"));

        del = open(menu, R.id.btn_emkn_del_class);
        click(del, R.id.btn_delc_bale);
        assertEquals(0, count("tbl_class"));
        // After the delete, the screen starts home, which again goes straight to the class list.
        MainActivity home = next(del);
        assertTrue(next(home) instanceof All_class);
    }
}
