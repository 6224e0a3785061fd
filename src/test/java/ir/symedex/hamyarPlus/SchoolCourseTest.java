/*
 * Exercises the school and course add screens, both reached from the home screen. Each name is
 * added through the screen, then renamed through a row's edit button. The rename must carry over
 * to the class and student rows that refer to it by name. Delete must leave the row when the
 * dialog is cancelled and remove it when confirmed.
 */
package ir.symedex.hamyarPlus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class SchoolCourseTest extends AppTest {

    /**
     * Opens home, then bt_go_to_Afzoodan, then the given button, and returns the started screen as
     * whatever activity type the caller assigns it to.
     */
    private <T extends Activity> T addScreen(int button) {
        return open(open(home(), R.id.bt_go_to_Afzoodan), button);
    }

    @Test
    public void schoolsAreAddedRenamedWithTheirClassesAndStudentsAndDeletedAfterConfirming() {
        Add_uni screen = addScreen(R.id.bt_add_add_uni);
        type(screen, R.id.add_uni_txt_uniName, "Alborz");
        click(screen, R.id.add_uni_btn_insertUni);
        assertEquals("Alborz", value("select name from tbl_uni"));
        assertEquals(1, rows(screen, R.id.lv_uniha));

        // The class and the student name the school "Alborz" by text, so only a rename that also
        // updates those rows passes the checks below.
        db.insertCourse("math");
        db.insertClass("Alborz", "7A", 1, "x", 8, 10, "math", 1405, "t", "");
        db.insertStudent("Sara", "Ahmadi", null, "Alborz", "7A", 8, 10, 1405, "t", "زن", 1);
        row(screen, R.id.lv_uniha, 0).findViewById(R.id.row_darsha_edit).performClick();
        assertEquals("Alborz", text(screen, R.id.add_uni_txt_uniName));
        type(screen, R.id.add_uni_txt_uniName, "Damavand");
        click(screen, R.id.add_uni_btn_insertUni);
        assertEquals("Damavand", value("select name from tbl_uni"));
        assertEquals("Damavand", value("select uni from tbl_class"));
        assertEquals("Damavand", value("select uni from tbl_daneshjoo"));

        row(screen, R.id.lv_uniha, 0).findViewById(R.id.row_darsha_del).performClick();
        // Cancelling the confirm dialog must leave the school in place.
        confirm(false);
        assertEquals(1, count("tbl_uni"));
        row(screen, R.id.lv_uniha, 0).findViewById(R.id.row_darsha_del).performClick();
        confirm(true);
        assertEquals(0, count("tbl_uni"));
        assertEquals(0, rows(screen, R.id.lv_uniha));
    }

    @Test
    public void coursesAreAddedRenamedWithTheirClassesAndDeletedAfterConfirming() {
        Add_dars screen = addScreen(R.id.bt_add_add_dars);
        type(screen, R.id.txt_add_dars_name, "math");
        click(screen, R.id.tn_add_dars);
        assertEquals("math", value("select class_name from tbl_dars"));
        assertEquals(1, rows(screen, R.id.lv_darsha));

        // The class refers to the course by the name "math", so renaming it to "algebra" must
        // update tbl_class.dars as well.
        db.insertClass("school", "7A", 1, "x", 8, 10, "math", 1405, "t", "");
        row(screen, R.id.lv_darsha, 0).findViewById(R.id.row_darsha_edit).performClick();
        type(screen, R.id.txt_add_dars_name, "algebra");
        click(screen, R.id.tn_add_dars);
        assertEquals("algebra", value("select class_name from tbl_dars"));
        assertEquals("algebra", value("select dars from tbl_class"));

        row(screen, R.id.lv_darsha, 0).findViewById(R.id.row_darsha_del).performClick();
        confirm(true);
        assertEquals(0, count("tbl_dars"));
        assertEquals(0, rows(screen, R.id.lv_darsha));
    }
}
