/*
 * Lets the user record a class session. onCreate fills three spinners: one from the database's
 * university rows, one from its course rows, and one from a fixed seven-entry day list. sabt_class
 * then writes the current selections and typed fields through DatabaseHelper.insertClass. Spinner
 * listeners keep selectedUniversity, selectedDay, dayNumber and selectedCourse in step with the
 * chosen positions, and those fields are what sabt_class reads. The year and season come from
 * CurrentDate once per onCreate and go into every insert made on that screen. If either lookup
 * table is empty, onCreate clears valid and sabt_class then does nothing.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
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

import dateutils.CurrentDate;

public class Add_class extends Activity {

    private Spinner universitySpinner;
    private String selectedUniversity;
    private Spinner daySpinner;
    private String selectedDay;
    /**
     * One-based position of the chosen day in the days array: index 0 maps to 1 and index 6 maps
     * to 7. It is stored next to the day text in selectedDay.
     */
    private Integer dayNumber;
    private EditText classNameEdit;
    private EditText startTimeEdit;
    private EditText endTimeEdit;
    private EditText descriptionEdit;
    private Spinner lessonSpinner;
    private String selectedCourse;

    ir.symedex.hamyarPlus.DatabaseHelper database;

    private Integer year;
    private String season;
    /**
     * Cleared by onCreate when there is no university or no course. While it is false, sabt_class
     * skips validation and the insert entirely and shows no message.
     */
    private boolean valid = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class);

        database = new ir.symedex.hamyarPlus.DatabaseHelper(this);

        universitySpinner = (Spinner) findViewById(R.id.spinner_uni);
        lessonSpinner = (Spinner) findViewById(R.id.spinner_dars);
        daySpinner =(Spinner) findViewById(R.id.spinner_rooz);
        classNameEdit=(EditText) findViewById(R.id.txt_add_class_nameClass);
        startTimeEdit= (EditText) findViewById(R.id.txt_time_az);
        endTimeEdit = (EditText) findViewById(R.id.txt_time_ta);
        final TextView title = (TextView) findViewById(R.id.txt_ttitle);
        descriptionEdit = (EditText) findViewById(R.id.txt_addclass_tozihat);
        final Button finish = (Button) findViewById(R.id.bt_add_class);

        // One font asset is loaded once and applied to the title, the text fields and the button.
        // The spinners keep the default font.
        final Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        title.setTypeface(typeface);
        classNameEdit.setTypeface(typeface);
        endTimeEdit.setTypeface(typeface);
        startTimeEdit.setTypeface(typeface);
        descriptionEdit.setTypeface(typeface);
        finish.setTypeface(typeface);

        // Year and season are fixed when the screen is created, so a screen left open keeps them
        // for every insert it makes.
        year = CurrentDate.getYear();
        Integer month = CurrentDate.getMonth();
        // The three tests cover every integer month. 7 to 10 match here, 4 to 6 match the last
        // test, and all other values match the wrap-around test, so season is always set. Month 5,
        // for instance, passes only the last test.
        if (month >= 7 && month <= 10) season = "\u067e\u0627\u06cc\u06cc\u0632";
        // months 11..12 and 1..3 wrap around the end of the year
        if (month >= 11 || month <= 3) season = "\u0632\u0645\u0633\u062a\u0627\u0646-\u0628\u0647\u0627\u0631";
        if (month >= 4 && month <= 6) season = "\u062a\u0627\u0628\u0633\u062a\u0627\u0646";

        final String[] days = {"\u0634\u0646\u0628\u0647", "\u064a\u06a9\u0634\u0646\u0628\u0647",
                "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647 \u0634\u0646\u0628\u0647",
                "\u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647", "\u067e\u0646\u062c \u0634\u0646\u0628\u0647",
                "\u062c\u0645\u0639\u0647"};
        // These defaults match the spinner's initial position 0. An insert made without touching
        // the day spinner stores days[0] with dayNumber 1.
        selectedDay = days[0];
        dayNumber=1;
        {
            // Column 1 of each row fills an array sized from getCount, so index stays within the
            // array. The same array backs the spinner adapter and is indexed by its listener.
            final Cursor c = database.getAllUniversityRows();
            final String[] universities = new String[c.getCount()];
            int index = 0;
            while (c.moveToNext()) {
                universities[index] = c.getString(1);
                index++;
            }
            c.close();
            // With no universities, a toast is shown, selectedUniversity stays null, and valid
            // blocks every later save.
            if (universities.length >= 1)
                selectedUniversity = universities[0];
            else {
                Toast.makeText(Add_class.this,
                        "\u0627\u0645\u06a9\u0627\u0646 \u062b\u0628\u062a \u06a9\u0644\u0627\u0633 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f \u0627\u0632 \u0642\u0633 \u0627\u0641\u0632\u0648\u062f\u0646 \u0645\u062f\u0631\u0633\u0647 \u0645\u062f\u0631\u0633\u0647 \u0647\u0627\u06cc \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u0645\u0639\u0631\u0641\u06cc \u06a9\u0646\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
                valid = false;
            }

            // Courses load the same way as universities. Column 1 fills an array sized from the
            // cursor count, and the first entry becomes the default selection.
            final Cursor cour = database.getCourses();
            final String[] courses = new String[cour.getCount()];
            int j = 0;
            while (cour.moveToNext()) {
                courses[j] = cour.getString(1);
                j++;
            }
            cour.close();
            // With no courses, a toast is shown, selectedCourse stays null, and valid is cleared
            // just as for an empty university table.
            if (courses.length >= 1)
                selectedCourse = courses[0];
            else {
                Toast.makeText(Add_class.this,
                        "\u0627\u0645\u06a9\u0627\u0646 \u062b\u0628\u062a \u06a9\u0644\u0627\u0633 \u0648\u062c\u0648\u0631\u062f \u0627\u0632 \u0642\u0633\u0645\u062a \u0627\u0641\u0632\u0648\u062f\u0646 \u062f\u0631\u0633 \u060c \u062f\u0631\u0633\u0647\u0627 \u0631\u0627 \u0645\u0639\u0631\u0641\u06cc \u06a9\u0646\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
                valid = false;
            }
            {
                // The listener indexes universities directly by spinner position. This holds
                // because the adapter shows the same array in the same order.
                final ArrayAdapter<String> universityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, universities);
                universityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                universitySpinner.setAdapter(universityAdapter);
                universitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                        selectedUniversity = universities[i];
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> adapterView) {

                    }
                });
            }
            {
                final ArrayAdapter<String> dayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, days);
                dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                daySpinner.setAdapter(dayAdapter);
                daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                        // Both fields change together, so the day text and its number always
                        // describe the same entry: position 2 gives days[2] and dayNumber 3.
                        selectedDay = days[i];
                        dayNumber = i + 1;
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> adapterView) {

                    }
                });
            }
            {
                final ArrayAdapter<String> coursesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, courses);
                coursesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                lessonSpinner.setAdapter(coursesAdapter);
                lessonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                        selectedCourse = courses[i];
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> adapterView) {

                    }
                });
            }
        }
    }

    /**
     * Checks the class name, start time and end time in that order and shows a toast for the first
     * empty one. It inserts only when all three are filled. The description may be empty.
     */
    public void sabt_class(final View v) {
        if (valid) {
            if (classNameEdit.getText().length() == 0) {
                Toast.makeText(Add_class.this,
                        "\u0646\u0627\u0645 \u06a9\u0644\u0627\u0633 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
            } else if (startTimeEdit.getText().length() == 0) {
                Toast.makeText(Add_class.this,
                        "\u0633\u0627\u0639\u062a \u0634\u0631\u0648\u0639 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
            } else if (endTimeEdit.getText().length() == 0) {
                Toast.makeText(Add_class.this,
                        "\u0633\u0627\u0639\u062a \u0627\u062a\u0645\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
            } else {
                // Start and end times are stored as integers parsed from their text fields. The
                // rest of the row comes from the spinner-backed fields and from the year and
                // season set in onCreate.
                if (database.insertClass(
                        selectedUniversity,
                        "" + classNameEdit.getText().toString(),
                        dayNumber,
                        selectedDay,
                        Integer.parseInt(startTimeEdit.getText().toString()),
                        Integer.parseInt(endTimeEdit.getText().toString()),
                        selectedCourse,
                        year,
                        season,
                        descriptionEdit.getText().toString())) {
                    Toast.makeText(Add_class.this,
                            "\u062b\u0628\u062a \u0634\u062f",
                            Toast.LENGTH_LONG).show();
                    // Only the typed fields are cleared after a successful insert. The spinner
                    // choices stay, so several sessions for the same university, day and course
                    // can be added in a row.
                    endTimeEdit.setText("");
                    startTimeEdit.setText("");
                    classNameEdit.setText("");
                    descriptionEdit.setText("");
                } else {
                    Toast.makeText(Add_class.this,
                            "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
