/*
 * Adds a grade for one student. onCreate reads the student id from the id extra, fills the spinner
 * with fixed grade categories and attaches the save listener. The spinner listener keeps the
 * chosen category in jahat_nomre, and the save listener reads it from there. Saving parses the
 * grade text, builds a date string and a millisecond timestamp id, and calls insertGrade,
 * finishing the activity only when that call returns true.
 */
package ir.symedex.hamyarPlus;

import dateutils.CurrentDate;

import android.app.Activity;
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

public class Add_nomre extends Activity {

    DatabaseHelper dbHelper;
    private String jahat_nomre;
    private TextView lbl_title1;
    private Spinner se_jahat_nomre;
    private EditText txt_nomre1;
    private EditText txt_cm_nomre1;
    private Button btn_sabt_nomre1;

    /**
     * Stays null until it is read from the extras.
     */
    private Integer id_daneshjoo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nomre);

        dbHelper = new DatabaseHelper(this);
        lbl_title1 = (TextView) findViewById(R.id.lbl_title1);
        se_jahat_nomre = (Spinner) findViewById(R.id.se_jahat_nomre);
        txt_nomre1 = (EditText) findViewById(R.id.txt_nomre1);
        txt_cm_nomre1 = (EditText) findViewById(R.id.txt_cm_nomre1);
        btn_sabt_nomre1 = (Button) findViewById(R.id.btn_sabt_nomre1);

        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        lbl_title1.setTypeface(tf);
        txt_nomre1.setTypeface(tf);
        txt_cm_nomre1.setTypeface(tf);
        btn_sabt_nomre1.setTypeface(tf);

        Bundle extras = getIntent().getExtras();
        // The spinner adapter and the save listener are only set inside this block, so with no
        // extras this code attaches no click handling to the button.
        if (extras != null) {


            id_daneshjoo = Integer.parseInt(extras.getString("id"));

            final String[] items = new String[]{"نمره میان ترم", "نمره کلاسی", "نمره تحقیق", "نمره پروژه", "نمره پایان ترم", "سایر"};

            // Preset so that a category is on hand even before the spinner first reports a
            // selection.
            jahat_nomre = items[0];

            ArrayAdapter<String> a = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            se_jahat_nomre.setAdapter(a);
            se_jahat_nomre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // i indexes the same array the adapter was built from, so position 2 gives the
                    // third label.
                    jahat_nomre = items[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            btn_sabt_nomre1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Text that Float.parseFloat refuses, empty or a lone decimal point, is
                    // rejected here.
                    Float nomre = null;
                    try {
                        // parseFloat trims surrounding whitespace and also accepts forms like 1e1
                        // (10.0); whatever it accepts is passed on unchanged.
                        nomre = Float.parseFloat(txt_nomre1.getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    if (nomre == null) {
                        Toast.makeText(Add_nomre.this, "نمره را وارد نکرده اید", Toast.LENGTH_SHORT).show();

                    } else {
                        // Milliseconds since the epoch as a decimal string, passed as the last
                        // insertGrade argument.
                        Long tsLong = System.currentTimeMillis();
                        String dateId = tsLong.toString();

                        // Unlike the point screens, the date is taken at click time, joined with
                        // slashes.
                        String currentDate = CurrentDate.getYear() + "/" + CurrentDate.getMonth() + "/" + CurrentDate.getDay();

                        // Arguments in order: student id, parsed grade, date string, comment text
                        // as typed (possibly empty), selected category and timestamp id.
                        boolean insertResult = dbHelper.insertGrade(
                                id_daneshjoo,
                                nomre,
                                currentDate,
                                txt_cm_nomre1.getText().toString(),
                                jahat_nomre, dateId);
                        if (insertResult) {
                            Toast.makeText(Add_nomre.this, "نمره ثبت شد", Toast.LENGTH_LONG).show();

                            // A Toast is not tied to the activity, so the message stays visible
                            // after finish returns to the previous screen.
                            finish();

                        } else {
                            // On a false result the screen stays open with all inputs intact for
                            // another try.
                            Toast.makeText(Add_nomre.this, "خطا در ثبت دوباره امتحان کنید", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

        }
    }
}
