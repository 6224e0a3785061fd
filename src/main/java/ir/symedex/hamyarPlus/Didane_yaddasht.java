/*
 * Shows one stored note so it can be edited or deleted. When the launching intent has extras,
 * onCreate parses the "id" extra, loads the note through getNoteById into the title and text
 * fields, and attaches the save and delete handlers. Without extras the fields stay empty and
 * neither button gets a handler. Save writes through updateNote, and delete writes through
 * deleteNote after a yes/no dialog; each then closes the screen.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Didane_yaddasht extends Activity {
    private DatabaseHelper db;
    /**
     * Set only inside the extras branch, where it is also the id every database call uses.
     */
    private Integer noteId;
    private EditText titleInput, textInput;
    private TextView titleView;
    private Button deleteButton, saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_didane_yaddasht);
        this.db = new DatabaseHelper(this);
        this.titleView = (TextView) findViewById(R.id.tv_title_yadd);
        this.titleInput = (EditText) findViewById(R.id.txt_onvan_yadd);
        this.textInput = (EditText) findViewById(R.id.txt_text_yadd);
        this.deleteButton = (Button) findViewById(R.id.bt_del_yadd);
        this.saveButton = (Button) findViewById(R.id.bt_sabt_edit_yadd);
        // The asset font goes on the title, both inputs and the save button; the delete button
        // keeps the default face.
        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        this.titleView.setTypeface(face);
        this.titleInput.setTypeface(face);
        this.textInput.setTypeface(face);
        this.saveButton.setTypeface(face);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            noteId = Integer.parseInt(extras.getString("id"));
            Cursor data = this.db.getNoteById(noteId);
            // Column 5 holds the title and column 4 the text. If there are several rows, the last
            // one fills the fields.
            while (data.moveToNext()) {
                this.titleInput.setText(data.getString(5));
                this.textInput.setText(data.getString(4));
            }
            data.close();
            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only the note text is required. An empty title passes the check and is
                    // handed to updateNote as an empty string.
                    if (textInput.getText().toString().length() == 0) {
                        Toast.makeText(Didane_yaddasht.this, "\u0645\u062a\u0646 \u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // updateNote takes the text before the title, the reverse of the order in
                    // which the fields were filled.
                    db.updateNote(noteId, textInput.getText().toString(), titleInput.getText().toString());
                    Toast.makeText(Didane_yaddasht.this, "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Didane_yaddasht.this);
                    builder.setMessage("\u0645\u0648\u0631\u062f \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u062d\u0630\u0641 \u0634\u0648\u062f \u061f");
                    builder.setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Unlike saving, deletion closes the screen without showing a toast.
                            Didane_yaddasht.this.db.deleteNote(noteId);
                            finish();
                        }
                    });
                    builder.setNegativeButton("\u062e\u064a\u0631", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            });
        }
    }
}
