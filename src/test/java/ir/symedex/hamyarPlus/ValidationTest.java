/*
 * Checks that each add screen refuses a save with an empty required field, showing its own message
 * and writing nothing to its table. The reminder dialog checks its fields in a fixed order and
 * rejects a year that is not four digits. Ticking it as daily lets it save with the date fields
 * empty. Screens are built directly with the extras their callers would pass.
 */
package ir.symedex.hamyarPlus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ValidationTest extends AppTest {

    /** A screen opened with the string extras its callers give it, as key, value pairs. */
    private <T extends Activity> T screen(Class<T> type, String... extras) {
        Intent intent = new Intent(app, type);
        // Extras are read in key, value pairs. An odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() runs the activity through creation to the resumed state before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks save and checks the message it shows and that the table is still empty. */
    private void refused(Activity screen, int save, String message, String table) {
        click(screen, save);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(table));
    }

    @Test
    public void addScreensRefuseEmptyRequiredFields() {
        refused(screen(Add_uni.class), R.id.add_uni_btn_insertUni, "نام مدرسه را وارد نکرده اید", "tbl_uni");
        refused(screen(Add_dars.class), R.id.tn_add_dars, "نام درس را وارد نکرده اید", "tbl_dars");

        // The add-class screen is given one school and one course to choose from before its checks
        // run.
        db.insertUniversity("school", "");
        db.insertCourse("math");
        Add_class addClass = screen(Add_class.class);
        // The class name is checked first, then the start hour, then the end hour. Each field is
        // filled only after its refusal is seen.
        refused(addClass, R.id.bt_add_class, "نام کلاس را وارد کنید", "tbl_class");
        type(addClass, R.id.txt_add_class_nameClass, "7A");
        refused(addClass, R.id.bt_add_class, "ساعت شروع را وارد نکرده اید", "tbl_class");
        type(addClass, R.id.txt_time_az, "8");
        refused(addClass, R.id.bt_add_class, "ساعت اتمام را وارد نکرده اید", "tbl_class");

        // These extras are the ones the add-student screen is opened with: school, class, term,
        // hours, year and class id.
        Add_daneshjoo student = screen(Add_daneshjoo.class, "uni", "school", "classs", "7A", "term", "t",
                "az", "8", "ta", "10", "sal", "1405", "class_id", "1");
        refused(student, R.id.bt_save_dnj, "نام را وارد نکرده اید", "tbl_daneshjoo");
        type(student, R.id.txt_dnj_name, "Ali");
        refused(student, R.id.bt_save_dnj, "نام خانوادگی را وارد نکرده اید", "tbl_daneshjoo");

        refused(screen(Add_nomre.class, "id", "1"), R.id.btn_sabt_nomre1, "نمره را وارد نکرده اید", "tbl_nomre");
        refused(screen(Add_yad_avar.class, "id", "1"), R.id.btn_sabt_yad_avar, "متن یادداشت را وارد نکرده اید", "tbl_yad");
    }

    @Test
    public void reminderDialogChecksItsFieldsInOrderAndTickedSkipsTheDate() {
        Add_yadAvari reminders = screen(Add_yadAvari.class);
        click(reminders, R.id.fab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.kk_onvan, R.id.kk_toozihat, R.id.kk_sal, R.id.kk_mah, R.id.kk_rooz, R.id.kk_saat, R.id.kk_daghighe};
        // All fields are cleared first, because the dialog prefills the date fields.
        for (int field : fields) ((TextView) dialog.findViewById(field)).setText("");
        String[] messages = {"عنوان را وارد نکرده اید", "توضیحات را وارد نکرده اید", "سال را وارد نکرده اید",
                "ماه را وارد نکرده اید", "روز را وارد نکرده اید", "ساعت را وارد نکرده اید", "دقیقه را وارد نکرده اید"};
        String[] values = {"exam", "text", "1405", "9", "25", "14", "30"};
        // For each field in turn, saving is refused with that field's message, and then the field
        // is filled. This proves the checks run in this order and that earlier filled fields pass.
        for (int i = 0; i < fields.length; i++) {
            refused(dialog, messages[i]);
            // At the year field, the three-digit "405" gets its own refusal before the valid year
            // is set.
            if (i == 2) {
                ((TextView) dialog.findViewById(fields[i])).setText("405");
                refused(dialog, "سال را باید 4 رقمی وارد کنید");
            }
            ((TextView) dialog.findViewById(fields[i])).setText(values[i]);
        }

        ((TextView) dialog.findViewById(R.id.kk_sal)).setText("");
        ((TextView) dialog.findViewById(R.id.kk_mah)).setText("");
        ((TextView) dialog.findViewById(R.id.kk_rooz)).setText("");
        // With the date cleared, ticking daily lets the save go through, and it is stored with
        // flag "ok".
        dialog.findViewById(R.id.kk_tik).performClick();
        dialog.findViewById(R.id.edg_btn_ok).performClick();
        assertEquals("ok", value("select flag from tbl_yadavar"));
    }

    /**
     * Clicks the dialog's save and checks the latest toast. tbl_yadavar must stay empty.
     */
    private void refused(Dialog dialog, String message) {
        dialog.findViewById(R.id.edg_btn_ok).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("tbl_yadavar"));
    }
}
