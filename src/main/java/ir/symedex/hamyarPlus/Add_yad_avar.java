/*
 * Saves a note linked to an id passed in the extras of the starting intent. onCreate reads the
 * "id" extra as a string and parses it into classId, and only then wires the save button. The
 * button requires non-empty text, stores the note with the current time through
 * DatabaseHelper.insertNote, and closes the activity on success.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Add_yad_avar extends Activity {
    private EditText titleInput;
    private EditText textInput;
    private TextView titleView;
    private Button saveButton;
    DatabaseHelper database;
    /**
     * Set only when the intent has extras; the save handler reads it.
     */
    private Integer classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yad_avar);

        database = new DatabaseHelper(this);

        titleView  = (TextView)findViewById(R.id.title_a_yad_avar);
        titleInput = (EditText)findViewById(R.id.txt_title_yad_avar);
        textInput  = (EditText)findViewById(R.id.txt_text_yad_avar);
        saveButton = (Button)findViewById(R.id.btn_sabt_yad_avar);

        Typeface titleFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        titleView.setTypeface(titleFont);
        titleInput.setTypeface(titleFont);
        textInput.setTypeface(titleFont);
        saveButton.setTypeface(titleFont);

        Bundle extras = getIntent().getExtras();

        // Without extras no click listener is attached, so the save button does nothing.
        if (extras != null) {
            // Integer.parseInt throws NumberFormatException if the "id" extra is missing or is not
            // an integer.
            classId = Integer.parseInt(extras.getString("id"));

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the text is required; an empty title is passed on as an empty string.
                    if (textInput.getText().toString().length()==0){
                        Toast.makeText(Add_yad_avar.this, "\u0645\u062a\u0646 \u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_SHORT).show();
                    } else {
                        // Milliseconds since the epoch, passed to insertNote as a decimal string.
                        Long tsLong = System.currentTimeMillis();


                        // The activity finishes only when insertNote returns true; on false it
                        // stays open and shows no message.
                        if (database.insertNote(classId, textInput.getText().toString(), titleInput.getText().toString(), tsLong + "")) {
                            Toast.makeText(Add_yad_avar.this, "ثبت شد", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
            });
        }
    }
}
