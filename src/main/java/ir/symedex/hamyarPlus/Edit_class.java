/*
 * Edits one stored class entry. onCreate parses the row id from the "id" extra and loads every
 * university and course name into arrays that back two spinners. A third spinner gets seven fixed
 * day labels. It then selects entries and fills the text fields from the row returned by
 * getClassById. Each spinner listener keeps a selected field in step with its array, and those
 * fields, not the spinners, are what the save handler passes to updateClass. After saving, it sets
 * AppFlags.reopenClassList and brings MainActivity back to the front.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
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

public class Edit_class extends Activity {
    DatabaseHelper db;
    private boolean active = true;
    private EditText classNameInput;
    /**
     * Row id from the "id" extra. It is set only when extras exist, and so is everything else
     * onCreate wires up after it.
     */
    private Integer classId;
    private Spinner courseSpinner;
    private String selectedCourse;
    private EditText notesInput;
    private String selectedDay;
    /**
     * One-based day number, set as the day spinner position plus one, so the first label is 1 and
     * the seventh is 7. It is saved alongside the day label.
     */
    private Integer selectedDayNumber;
    private Spinner daySpinner;
    private EditText fromInput;
    private Spinner universitySpinner;
    /**
     * University chosen by name. It is passed to updateClass as text, not as a row id.
     */
    private String selectedUniversity;
    private Button saveButton;
    private EditText toInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_class);
        this.db = new DatabaseHelper(this);
        this.universitySpinner = (Spinner) findViewById(R.id.sp_edc_uni);
        this.courseSpinner = (Spinner) findViewById(R.id.sp_edc_dars);
        this.daySpinner = (Spinner) findViewById(R.id.sp_edc_rooz);
        this.classNameInput = (EditText) findViewById(R.id.txt_edc_class_name);
        this.fromInput = (EditText) findViewById(R.id.txt_edc_az);
        this.toInput = (EditText) findViewById(R.id.txt_edc_ta);
        this.notesInput = (EditText) findViewById(R.id.txt_edc_tozihat);
        this.saveButton = (Button) findViewById(R.id.btn_edc);
        TextView titleView = (TextView) findViewById(R.id.tv_edc_title);
        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        this.toInput.setTypeface(face);
        this.classNameInput.setTypeface(face);
        this.notesInput.setTypeface(face);
        this.fromInput.setTypeface(face);
        titleView.setTypeface(face);
        this.saveButton.setTypeface(face);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.classId = Integer.parseInt(extras.getString("id"));
            final String[] dayNames = new String[]{"\u0634\u0646\u0628\u0647", "\u064a\u06a9\u0634\u0646\u0628\u0647",
                    "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647 \u0634\u0646\u0628\u0647",
                    "\u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647", "\u067e\u0646\u062c \u0634\u0646\u0628\u0647",
                    "\u062c\u0645\u0639\u0647"};
            // These defaults match the spinner's first entry, so a save before the day listener
            // fires still writes a label and number that agree.
            this.selectedDay = dayNames[0];
            this.selectedDayNumber = 1;
            Cursor uniCursor = this.db.getAllUniversityRows();
            // The array is sized from getCount and filled in cursor order, so spinner position n
            // shows the nth row's column 1 name.
            final String[] uniNames = new String[uniCursor.getCount()];
            int uvalue = 0;
            while (uniCursor.moveToNext()) {
                uniNames[uvalue] = uniCursor.getString(1);
                uvalue++;
            }
            uniCursor.close();
            if (uniNames.length >= 1) {
                // With at least one row the first name becomes the default choice; with none,
                // selectedUniversity stays null.
                this.selectedUniversity = uniNames[0];
            } else {
                this.active = false;
            }
            // The same cursor variable is reused for the course query once the university cursor
            // has been closed.
            uniCursor = this.db.getCourses();
            final String[] courseNames = new String[uniCursor.getCount()];
            uvalue = 0;
            while (uniCursor.moveToNext()) {
                courseNames[uvalue] = uniCursor.getString(1);
                uvalue++;
            }
            uniCursor.close();
            if (courseNames.length >= 1) {
                this.selectedCourse = courseNames[0];
            } else {
                this.active = false;
            }
            ArrayAdapter dataAdapterUni = new ArrayAdapter(Edit_class.this, android.R.layout.simple_spinner_item, uniNames);
            dataAdapterUni.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.universitySpinner.setAdapter(dataAdapterUni);
            this.universitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The listener closes over the final array, so position indexes the same names
                    // the adapter displays.
                    selectedUniversity = uniNames[position];

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Days come from a fixed array rather than a table, so the order of dayNames defines
            // the day numbers.
            ArrayAdapter dataAdapterDays = new ArrayAdapter(Edit_class.this, android.R.layout.simple_spinner_item, dayNames);
            dataAdapterDays.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.daySpinner.setAdapter(dataAdapterDays);
            this.daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Picking the third label gives position 2, so selectedDay becomes dayNames[2]
                    // and selectedDayNumber becomes 3.
                    selectedDay = dayNames[position];
                    selectedDayNumber = position + 1;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            ArrayAdapter dataAdapterCourses = new ArrayAdapter(Edit_class.this, android.R.layout.simple_spinner_item, courseNames);
            dataAdapterCourses.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.courseSpinner.setAdapter(dataAdapterCourses);
            this.courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    selectedCourse = courseNames[position];

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Columns read from the class row: 1 university name, 2 class name, 4 day label, 5
            // start, 6 end, 7 course name, 10 notes.
            Cursor classesCursor = this.db.getClassById(this.classId);
            while (classesCursor.moveToNext()) {
                this.toInput.setText(classesCursor.getString(6));
                this.fromInput.setText(classesCursor.getString(5));
                this.classNameInput.setText(classesCursor.getString(2));
                this.notesInput.setText(classesCursor.getString(10));
                // The stored day label is expected to be one of dayNames. Its index both moves the
                // spinner and picks selectedDay, while selectedDayNumber is not changed here.
                int daySelection = Arrays.asList(dayNames).indexOf(classesCursor.getString(4));
                this.daySpinner.setSelection(daySelection);
                this.selectedDay = dayNames[daySelection];
                // The course and university selections follow the same pattern: match by name,
                // move the spinner, and set the field. A name no longer in its table (renamed or
                // deleted) leaves the spinner on its first entry.
                int courseSelection = Arrays.asList(courseNames).indexOf(classesCursor.getString(7));
                if (courseSelection >= 0) {
                    this.courseSpinner.setSelection(courseSelection);
                    this.selectedCourse = courseNames[courseSelection];
                }
                int uniSelection = Arrays.asList(uniNames).indexOf(classesCursor.getString(1));
                if (uniSelection >= 0) {
                    this.universitySpinner.setSelection(uniSelection);
                    this.selectedUniversity = uniNames[uniSelection];
                }

            }
            classesCursor.close();
            // The handler reads the selected fields at click time, so whatever the spinners last
            // reported, or the loaded row set, is what gets written.
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // As in Add_class, an empty "from" or "to" is refused before Integer.parseInt.
                    if (fromInput.getText().length() == 0) {
                        Toast.makeText(Edit_class.this, "\u0633\u0627\u0639\u062a \u0634\u0631\u0648\u0639 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (toInput.getText().length() == 0) {
                        Toast.makeText(Edit_class.this, "\u0633\u0627\u0639\u062a \u0627\u062a\u0645\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Both fields hold whole-number text (number input). Both the day name and its
                    // number are written.
                    db.updateClass(classId, selectedUniversity, classNameInput.getText().toString(), selectedDayNumber, Edit_class.this.selectedDay, Integer.parseInt(fromInput.getText().toString()), Integer.parseInt(toInput.getText().toString()), selectedCourse, notesInput.getText().toString());
                    Toast.makeText(Edit_class.this, "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_LONG).show();
                    Intent in = new Intent(Edit_class.this, MainActivity.class);
                    // The shared static flag is set before the restart so it is already true when
                    // MainActivity next runs.
                    AppFlags.reopenClassList = true;
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an
                    // existing MainActivity in the task, this screen included, instead of stacking
                    // another copy over it.
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Edit_class.this.startActivity(in);
                }
            });
        }
    }
}
