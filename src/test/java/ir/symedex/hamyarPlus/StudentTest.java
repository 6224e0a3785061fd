/*
 * Tests the student screens of the app under Robolectric. A student is added with a camera photo,
 * and the class list shows the gender picture and opens the absence, point and profile screens.
 * Absences, negative and positive points are saved with today's date, and grades are added, edited
 * and deleted. The profile shows counts, opens its screens and deletes the student, and the edit
 * screen saves changes including a move to another class. The helpers open a student's profile
 * from the first row of the class list and stand in for the camera by returning a small bitmap.
 */
package ir.symedex.hamyarPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dateutils.CurrentDate;

public class StudentTest extends AppTest {

    /**
     * The date is written as year/month/day without padding, the form the tarikh columns are
     * compared against.
     */
    private static String today() {
        return CurrentDate.getYear() + "/" + CurrentDate.getMonth() + "/" + CurrentDate.getDay();
    }

    /** Takes a photo with the camera the screen asks for and hands it back to the screen. */
    private void takePhoto(Activity screen, int button) {
        // The package manager is made to report a camera before the click, so the screen can ask
        // for a capture.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        click(screen, button);
        // The last activity started for result must be an image-capture request.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries a 4x4 ARGB bitmap under "data", the extra an image-capture result
        // uses for its thumbnail.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    private static File photo(String name) {
        // Photos are expected under DaneshAmozan in external storage, named by the pic column.
        return new File(Environment.getExternalStorageDirectory(), "DaneshAmozan/" + name);
    }

    private Student_profile profile() {
        Daneshjooyane_class list = students();
        // Tapping row 0 of the class list starts the profile, which next returns.
        tap(list, R.id.list_daneshjooyan, 0);
        return next(list);
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addStudentTakesAPhotoAndSavesTheStudentInTheClass() {
        seedClass("7A", 3, "x");
        Add_daneshjoo add = open(menu(), R.id.btn_emkn_add_student);
        type(add, R.id.txt_dnj_name, "Sara");
        type(add, R.id.txt_dnj_famili, "Ahmadi");
        // Spinner index 1 yields the gender value checked in the row below.
        choose(add, R.id.sp_dnj_jensiyat, 1);
        takePhoto(add, R.id.bt_take_photo_dnj);
        click(add, R.id.bt_save_dnj);

        assertEquals("Sara|Ahmadi|زن|1|school|7A",
                value("select daneshjoo_name||'|'||daneshjoo_famili||'|'||jensiyat||'|'||class_id||'|'||uni||'|'||class from tbl_daneshjoo"));
        // The saved photo file must exist with some content, since length() is 0 for a missing
        // file.
        assertTrue(photo(value("select pic from tbl_daneshjoo")).length() > 0);
        assertTrue(add.isFinishing());
    }

    @Test
    public void classStudentsShowTheGenderPictureAndOpenThePointScreensAndTheProfile() {
        seedStudent();
        // Sara is inserted after the seeded Ali, so she is id 2 and row 1 with gender index 1's
        // value.
        db.insertStudent("Sara", "Ahmadi", null, "school", "7A", 8, 10, 1405, "term", "زن", 1);
        Daneshjooyane_class list = students();
        assertEquals(2, rows(list, R.id.list_daneshjooyan));
        View ali = row(list, R.id.list_daneshjooyan, 0);
        assertEquals("Ali", shown(ali, R.id.lbl_name_row_danesh));
        // The row picture follows the gender column: Ali gets the male drawable, and Sara in row 1
        // gets the female one.
        assertEquals(R.drawable.male, shadowOf(((ImageView) ali.findViewById(R.id.pic_row_danesh)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female, shadowOf(((ImageView) row(list, R.id.list_daneshjooyan, 1)
                .findViewById(R.id.pic_row_danesh)).getDrawable()).getCreatedFromResId());

        int[] buttons = {R.id.bt_row_gheybat, R.id.bt_row_manfi, R.id.bt_row_mosbat};
        Class<?>[] screens = {Add_gheybat_act.class, Add_manfi_act.class, Add_mosbat_act.class};
        for (int i = 0; i < 3; i++) {
            ali.findViewById(buttons[i]).performClick();
            // Each started intent is consumed here, so every pass of the loop sees the intent from
            // its own button.
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The three row buttons pass the student id as the string extra "id_daneshjoo".
            assertEquals("1", intent.getStringExtra("id_daneshjoo"));
        }
        tap(list, R.id.list_daneshjooyan, 1);
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(Student_profile.class.getName(), profile.getComponent().getClassName());
        // Tapping the row itself opens the profile with the id under the key "id" instead.
        assertEquals("2", profile.getStringExtra("id"));
    }

    @Test
    public void absencesAndPointsAreRecordedForTheStudentDatedToday() {
        seedStudent();
        Daneshjooyane_class list = students();
        // Each entry holds the row button that opens the screen, its name label, its reason field
        // and its save button. The index matches the table in tables.
        int[][] screens = {
                {R.id.bt_row_gheybat, R.id.lbl_name_famili_gheybat_act, R.id.txt_gheybat_act, R.id.btn_gheybat_act},
                {R.id.bt_row_manfi, R.id.lbl_manfi_namefamili, R.id.txt_dalil_manfi, R.id.bt_sabt_manfiiii},
                {R.id.bt_row_mosbat, R.id.lbl_titr_mosbat, R.id.txt_dalil_mosbat, R.id.bt_sabt_mosbatt}};
        String[] tables = {"tbl_gheybat", "tbl_manfi", "tbl_mosbat"};
        for (int i = 0; i < 3; i++) {
            row(list, R.id.list_daneshjooyan, 0).findViewById(screens[i][0]).performClick();
            Activity screen = next(list);
            assertEquals("Ali Rezaei", text(screen, screens[i][1]));
            type(screen, screens[i][2], "reason " + i);
            click(screen, screens[i][3]);
            // Each table gets exactly one row in its pass, so the query reads that row: student 1,
            // today's date and the typed reason.
            assertEquals("1|" + today() + "|reason " + i,
                    value("select daneshjoo_id||'|'||tarikh||'|'||dalil from " + tables[i]));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void profileShowsCountsAndGradesOpensEachScreenAndDeletesAfterConfirming() {
        seedStudent();
        db.insertAbsence(1, "1405/9/1", "");
        db.insertAbsence(1, "1405/9/2", "");
        db.insertNegativePoint(1, "1405/9/2", "");
        // The grade's timestamp is two days back, so its relative label below carries the count 2.
        db.insertGrade(1, 18f, "1405/9/2", "", "نمره کلاسی",
                "" + (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)));
        Student_profile profile = profile();
        assertEquals("Ali Rezaei", text(profile, R.id.lbl_pro_name));
        // The counts match the inserts: two absences, one negative point and no positive points.
        assertEquals("غیبت: 2|منفی: 1|مثبت: 0", text(profile, R.id.bt_pro_gheybat) + "|"
                + text(profile, R.id.bt_pro_manfi) + "|" + text(profile, R.id.bt_pro_mosbat));
        View grade = row(profile, R.id.list_pro_nomre, 0);
        assertEquals("نمره کلاسی", shown(grade, R.id.lbl_row_mmg));
        // The grade may render as 18 or 18.0, so a pattern is used. It is followed by one or more
        // spaces and the date.
        assertTrue(shown(grade, R.id.tbt_date_row_mmg).matches("18(\\.0)? +1405/9/2"));
        assertEquals("2 روز پیش ", shown(grade, R.id.tozihat_row_mmg));

        int[] buttons = {R.id.bt_pro_gheybat, R.id.bt_pro_manfi, R.id.bt_pro_mosbat, R.id.bt_pro_edit};
        Class<?>[] screens = {Show_gheybat.class, Show_manfi.class, Show_mosbat.class, Edit_daneshjoo.class};
        for (int i = 0; i < 4; i++) {
            // Each profile button must open its screen with the student id "1" as the "id" extra.
            Activity screen = open(profile, buttons[i]);
            assertEquals(screens[i], screen.getClass());
            assertEquals("1", screen.getIntent().getStringExtra("id"));
        }
        tap(profile, R.id.list_pro_nomre, 0);
        assertEquals("1", ((Didane_nomre) next(profile)).getIntent().getStringExtra("id"));

        Add_nomre add = open(profile, R.id.bt_pro_add_nomre);
        type(add, R.id.txt_nomre1, "20");
        click(add, R.id.btn_sabt_nomre1);
        // Returning to the profile must reload the list with the newly added grade.
        back(profile);
        assertEquals(2, rows(profile, R.id.list_pro_nomre));

        // Confirming delete removes the student and closes the profile.
        click(profile, R.id.bt_pro_del);
        confirm(true);
        assertEquals(0, count("tbl_daneshjoo"));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void absenceAndPointListsDeleteALongPressedRowAfterConfirming() {
        seedStudent();
        db.insertAbsence(1, "1405/9/1", "sick");
        db.insertNegativePoint(1, "1405/9/1", "late");
        db.insertPositivePoint(1, "1405/9/1", "help");
        Student_profile profile = profile();
        // Pairs the profile button that opens each screen with the list id on that screen.
        int[][] lists = {{R.id.bt_pro_gheybat, R.id.list_shg}, {R.id.bt_pro_manfi, R.id.list_shmanfi},
                {R.id.bt_pro_mosbat, R.id.list_mosbat}};
        String[] tables = {"tbl_gheybat", "tbl_manfi", "tbl_mosbat"};
        for (int i = 0; i < 3; i++) {
            Activity screen = open(profile, lists[i][0]);
            assertEquals(1, rows(screen, lists[i][1]));
            longPress(screen, lists[i][1], 0);
            // Cancelling the long-press dialog keeps the row, and confirming removes it.
            confirm(false);
            assertEquals(1, count(tables[i]));
            longPress(screen, lists[i][1], 0);
            confirm(true);
            assertEquals(0, count(tables[i]));
            // The list is checked on the screen started after the delete, which must show no rows.
            assertEquals(0, rows(next(screen), lists[i][1]));
        }
    }

    @Test
    public void addGradeSavesTheCategoryGradeCommentAndDate() {
        seedStudent();
        Add_nomre add = open(profile(), R.id.bt_pro_add_nomre);
        // Category index 3 is saved under the label checked below.
        choose(add, R.id.se_jahat_nomre, 3);
        type(add, R.id.txt_nomre1, "17.5");
        type(add, R.id.txt_cm_nomre1, "project");
        // A lone dot is refused with the same message as an empty grade.
        type(add, R.id.txt_nomre1, ".");
        click(add, R.id.btn_sabt_nomre1);
        assertEquals("نمره را وارد نکرده اید", ShadowToast.getTextOfLatestToast());
        type(add, R.id.txt_nomre1, "17.5");
        click(add, R.id.btn_sabt_nomre1);
        // A valid grade of 17.5 is stored with the chosen category, the comment and today's date.
        assertEquals("1|17.5|نمره پروژه|project|" + today(),
                value("select daneshjoo_id||'|'||nomre||'|'||jahat||'|'||comment||'|'||tarikh from tbl_nomre"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void gradeIsShownEditedAndDeletedAfterConfirming() {
        seedStudent();
        db.insertGrade(1, 18f, "1405/9/2", "good", "نمره کلاسی", "" + System.currentTimeMillis());
        Student_profile profile = profile();
        tap(profile, R.id.list_pro_nomre, 0);
        Didane_nomre grade = next(profile);
        // The shown grade is parsed as a float, so 18 and 18.0 both pass.
        assertEquals(18f, Float.parseFloat(text(grade, R.id.txt_did_nomre)), 0);
        assertEquals("good", text(grade, R.id.txt_did_cm));
        type(grade, R.id.txt_did_nomre, ".");
        click(grade, R.id.bt_did_sabt);
        assertEquals("نمره را وارد نکرده اید", ShadowToast.getTextOfLatestToast());
        // The refused edit leaves the stored value at "18".
        assertEquals("18", value("select nomre from tbl_nomre"));
        type(grade, R.id.txt_did_nomre, "19");
        click(grade, R.id.bt_did_sabt);
        // Saving 19 stores it as "19.0" and leaves the category unchanged.
        assertEquals("19.0|نمره کلاسی", value("select nomre||'|'||jahat from tbl_nomre"));
        assertTrue(grade.isFinishing());

        tap(profile, R.id.list_pro_nomre, 0);
        grade = next(profile);
        click(grade, R.id.bt_did_del_nomre);
        confirm(true);
        assertEquals(0, count("tbl_nomre"));
    }

    @Test
    public void editStudentSavesNameGenderPhotoAndAMoveThatClosesTheProfile() {
        seedStudent();
        // 7B is the second class, id 2, and sp_change_class index 1 picks it below.
        db.insertClass("school", "7B", 4, "x", 8, 10, "math", 1405, "term", "");
        Student_profile profile = profile();
        Edit_daneshjoo edit = open(profile, R.id.bt_pro_edit);
        assertEquals("Ali|Rezaei", text(edit, R.id.txt_edit_dnj_name) + "|" + text(edit, R.id.txt_edit_dnj_famili));
        type(edit, R.id.txt_edit_dnj_name, "Reza");
        choose(edit, R.id.sp_edit_dnj_jens, 1);
        choose(edit, R.id.sp_change_class, 1);
        takePhoto(edit, R.id.txt_edit_dnj_tasvir);
        click(edit, R.id.txt_edit_dnj_sabt);

        // Name, gender, class name and class_id all change together on save.
        assertEquals("Reza|زن|7B|2", value("select daneshjoo_name||'|'||jensiyat||'|'||class||'|'||class_id from tbl_daneshjoo"));
        assertTrue(photo(value("select pic from tbl_daneshjoo")).length() > 0);
        assertTrue(edit.isFinishing());
        back(profile);
        // Returning to the profile after a move makes it finish.
        assertTrue(profile.isFinishing());
        // The studentMoved flag is false again by this point.
        assertFalse(AppFlags.studentMoved);
    }
}
