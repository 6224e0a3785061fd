/*
 * Shows one stored grade so it can be edited or deleted. onCreate parses the row id from the "id"
 * extra, loads that row through DatabaseHelper.getGrade, and fills the type spinner, score and
 * comment fields from it. The save handler writes the edited values back with updateGrade. The
 * delete handler calls deleteGrade after a yes/no dialog. Both close the screen when they succeed.
 * The type travels as one of six label strings: the spinner listener copies the chosen label into
 * selectedType, and loading matches the stored text against the same array.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class Didane_nomre extends Activity {
    DatabaseHelper db;
    /**
     * Row id parsed from the launching intent. It stays null when the intent has no extras, and
     * getGrade, updateGrade and deleteGrade all receive it unchanged.
     */
    private Integer gradeId;
    private EditText commentInput;
    private EditText scoreInput;
    private Spinner typeSpinner;
    /**
     * Label of the current spinner entry, copied from typeSelection by the listener. It is null
     * until the spinner first reports a selection.
     */
    private String selectedType;
    private Button saveButton;
    private Button deleteButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_didane_nomre);
        db = new DatabaseHelper(this);
        typeSpinner = (Spinner) findViewById(R.id.sp_did_jahat);
        scoreInput = (EditText) findViewById(R.id.txt_did_nomre);
        commentInput = (EditText) findViewById(R.id.txt_did_cm);
        saveButton = (Button) findViewById(R.id.bt_did_sabt);
        deleteButton = (Button) findViewById(R.id.bt_did_del_nomre);
        titleView = (TextView) findViewById(R.id.title_nmr);
        // The asset font goes on the title, both inputs and the save button; the delete button and
        // the spinner keep the default face.
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        commentInput.setTypeface(tf);
        scoreInput.setTypeface(tf);
        titleView.setTypeface(tf);
        saveButton.setTypeface(tf);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra must be a decimal integer string. Integer.parseInt throws
            // NumberFormatException for anything else, including the null that Bundle.getString
            // returns for a missing key.
            gradeId = Integer.parseInt(extras.getString("id"));
        }
        // Spinner positions 0 to 5 map to these six labels in order. The listener uses the
        // position directly as the array index, and indexOf recovers it when loading.
        final String[] typeSelection = new String[]{"\u0646\u0645\u0631\u0647 \u0645\u06cc\u0627\u0646 \u062a\u0631\u0645",
                "\u0646\u0645\u0631\u0647 \u06a9\u0644\u0627\u0633\u06cc",
                "\u0646\u0645\u0631\u0647 \u062a\u062d\u0642\u06cc\u0642",
                "\u0646\u0645\u0631\u0647 \u067e\u0631\u0648\u0698\u0647",
                "\u0646\u0645\u0631\u0647 \u067e\u0627\u06cc\u0627\u0646 \u062a\u0631\u0645",
                "\u0633\u0627\u06cc\u0631"};
        ArrayAdapter adapter = new ArrayAdapter(Didane_nomre.this, android.R.layout.simple_spinner_item, typeSelection);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedType = typeSelection[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Cursor grade = db.getGrade(gradeId);
        // The loop runs once per returned row, so the last of several rows wins. With no rows the
        // inputs stay empty and the spinner stays on its first entry.
        while (grade.moveToNext()) {
            // Column 5 is the type, 2 the score and 4 the comment. Concatenating with "" turns a
            // null column into the text "null".
            Integer typeIndex = Arrays.asList(typeSelection).indexOf("" + grade.getString(5));
            // indexOf gives -1 when the stored text is none of the six labels, for example the
            // text "null" produced from an empty column.
            typeSpinner.setSelection(typeIndex);
            scoreInput.setText("" + grade.getString(2));
            commentInput.setText("" + grade.getString(4));
        }
        grade.close();
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Text that Float.parseFloat refuses, empty or a lone decimal point, is turned
                // away here.
                Float score = null;
                try {
                    // Float.parseFloat trims surrounding whitespace, so " 17.5 " is saved as 17.5.
                    score = Float.parseFloat(scoreInput.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (score == null) {
                    Toast.makeText(Didane_nomre.this, "\u0646\u0645\u0631\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_SHORT).show();
                } else {
                    // The label in selectedType is stored as plain text, which is what the loading
                    // loop later matches against typeSelection.
                    db.updateGrade(gradeId, score, commentInput.getText().toString(), selectedType);
                    Toast.makeText(Didane_nomre.this, "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    // Finishing returns to the previous screen without passing back a result.
                    Didane_nomre.this.finish();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing is deleted until the positive button is pressed; the negative button
                // only cancels the dialog and leaves this screen open.
                AlertDialog.Builder builder = new AlertDialog.Builder(Didane_nomre.this);
                builder.setMessage("\u0646\u0645\u0631\u0647 \u062d\u0630\u0641 \u0634\u0648\u062f\u061f");
                builder.setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Removes the row by the same id used to load it, then closes this screen.
                        Didane_nomre.this.db.deleteGrade(gradeId);
                        Toast.makeText(Didane_nomre.this, "\u0646\u0645\u0631\u0647 \u062d\u0630\u0641 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        Didane_nomre.this.finish();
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
