/*
 * Drives the notes screen end to end with Robolectric. One note is written straight into the
 * database with an older timestamp, and a second is added through the add screen. The list is then
 * checked for newest-first order and the relative date label. The test also edits the newest
 * note's text from its detail screen and deletes it after confirming. The private helper reads one
 * label from a row of the notes list.
 */
package ir.symedex.hamyarPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class NotesTest extends AppTest {

    /**
     * Finds the TextView with the given id inside the list row at position and returns its text,
     * so one call reads the title, body or date label of that row.
     */
    private String shown(Yad_dashtha notes, int position, int id) {
        View row = row(notes, R.id.list_yad, position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void classNotesAreAddedListedNewestFirstEditedAndDeleted() {
        seedClass("7A", 3, "x");
        Yad_dashtha notes = open(menu(), R.id.btn_emkn_hozoorghiyab);
        assertEquals(0, rows(notes, R.id.list_yad));

        // The timestamp is a millisecond string 3,600,000 ms (one hour) before now. The note typed
        // next is newer, so it takes row 0 and this one moves to row 1, whose label must carry the
        // count 1.
        db.insertNote(1, "older text", "older", "" + (System.currentTimeMillis() - 3600000L));
        Add_yad_avar add = open(notes, R.id.bt_add_yad);
        type(add, R.id.txt_title_yad_avar, "exam");
        type(add, R.id.txt_text_yad_avar, "bring pens");
        click(add, R.id.btn_sabt_yad_avar);
        assertTrue(add.isFinishing());
        back(notes);
        assertEquals(2, rows(notes, R.id.list_yad));
        assertEquals("exam|bring pens", shown(notes, 0, R.id.lbl_row_mmg) + "|" + shown(notes, 0, R.id.tozihat_row_mmg));
        assertEquals("1 ساعت پیش ", shown(notes, 1, R.id.tbt_date_row_mmg));

        tap(notes, R.id.list_yad, 0);
        Didane_yaddasht note = next(notes);
        assertEquals("exam", text(note, R.id.txt_onvan_yadd));
        type(note, R.id.txt_text_yadd, "bring pencils");
        click(note, R.id.bt_sabt_edit_yadd);
        back(notes);
        assertEquals("bring pencils", shown(notes, 0, R.id.tozihat_row_mmg));

        tap(notes, R.id.list_yad, 0);
        note = next(notes);
        click(note, R.id.bt_del_yadd);
        confirm(true);
        back(notes);
        assertEquals(1, rows(notes, R.id.list_yad));
        assertEquals("older", shown(notes, 0, R.id.lbl_row_mmg));
    }
}
