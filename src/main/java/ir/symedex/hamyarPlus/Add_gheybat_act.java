/*
 * Records an absence entry for one student. onCreate takes the student id from the id_daneshjoo
 * extra, shows that student's name and either the stored photo or a gender drawable, and builds
 * the current date as year/month/day from CurrentDate. btn_gheybat_act_click stores the id, that
 * date and the typed report through DatabaseHelper.insertAbsence and closes the screen on success.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import dateutils.CurrentDate;

public class  Add_gheybat_act extends Activity {

    private EditText reportEdit;
    private ImageView photoView;
    private ir.symedex.hamyarPlus.DatabaseHelper database;
    private Button submitButton;
    private TextView nameLabel;
    /**
     * Stays 0 when the activity starts without extras, and the insert then uses that 0.
     */
    private Integer studentId=0;
    String root = Environment.getExternalStorageDirectory().toString();// NOTO: get sdcard directory
    /**
     * The same folder that Add_daneshjoo writes photos to. It is resolved when the activity object
     * is constructed.
     */
    File myDir = new File(root + "/DaneshAmozan/");

    private String dateText;

    /**
     * The report may be empty, since nothing is checked before the insert. A failed insert shows a
     * toast and keeps the screen open.
     */
    public void btn_gheybat_act_click(final View v){
        if (database.insertAbsence(
                studentId,
                dateText,
                ""+reportEdit.getText().toString()))
        {
            finish();
        }
        else {
            Toast.makeText(Add_gheybat_act.this,
                    "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gheybat_act);

        database=new ir.symedex.hamyarPlus.DatabaseHelper(this);

        submitButton=(Button) findViewById(R.id.btn_gheybat_act);
        nameLabel=(TextView) findViewById(R.id.lbl_name_famili_gheybat_act);
        reportEdit=(EditText) findViewById(R.id.txt_gheybat_act);
        photoView=(ImageView) findViewById(R.id.pic_mosbat_act);

        final Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");

        submitButton.setTypeface(typeface);
        nameLabel.setTypeface(typeface);
        reportEdit.setTypeface(typeface);

        // The parts are joined with slashes and no zero padding, so single-digit months and days
        // give shorter strings.
        dateText= CurrentDate.getYear()+"/"+CurrentDate.getMonth()+"/"+CurrentDate.getDay();

        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            studentId = Integer.parseInt(extras.getString("id_daneshjoo"));
            final Cursor d=database.getStudentById(studentId);
            // Columns 1 and 2 hold the name, 3 the photo file name and 10 the gender text. If
            // several rows matched, the last one would set the views.
            while (d.moveToNext()){
                nameLabel.setText(d.getString(1)+" "+d.getString(2));

                if(d.getString(3)==null){
                    // The gender text is compared with the first entry of Add_daneshjoo's gender
                    // list. Any other value shows the other drawable.
                    if(d.getString(10).equals("\u0645\u0631\u062f")){
                        photoView.setImageDrawable(this.getResources().getDrawable(R.drawable.male));
                    }
                    else{
                        photoView.setImageDrawable(this.getResources().getDrawable(R.drawable.female));
                    }
                }
                else {
                    final Bitmap bmp = BitmapFactory.decodeFile(myDir + "/" + d.getString(3));
                    photoView.setImageBitmap(bmp);
                }

            }
            d.close();
        }
    }
}
