/*
 * Records a positive point for one student through insertPositivePoint, following the same path as
 * the negative screen above. onCreate takes the id from the id_daneshjoo extra, shows that
 * student's name and picture, and fixes the date string. The click handler hands over the id, date
 * and typed text, and finishes only on a true result.
 */
package ir.symedex.hamyarPlus;

import dateutils.CurrentDate;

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

public class Add_mosbat_act extends Activity {

    private Integer student_id = 0;
    private EditText txt_dalil_mosbat;
    private DatabaseHelper db;
    private Button bt_sabt_mosbatt;
    private TextView lbl_titr_mosbat;
    private String dateText;
    private ImageView pic_mosbat_act;
    String external = Environment.getExternalStorageDirectory().toString();
    File mediaStorage = new File(external + "/DaneshAmozan/");

    /**
     * The clicked view is ignored. A false result from insertPositivePoint keeps the activity open
     * and shows a retry toast instead of finishing.
     */
    public void bt_sabt_mosbatt_click(View view) {


        String dalil = txt_dalil_mosbat.getText().toString();

        boolean saved = db.insertPositivePoint(student_id, dateText, "" + dalil);
        if (saved) {
            finish();
        } else {
            Toast.makeText(this, "خطا در ثبت دوباره امتحان کنید", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mosbat_act);

        // The date is fixed when the screen opens, not when the button is pressed; month 12 and
        // day 1 in year 1401 give 1401/12/1.
        dateText = CurrentDate.getYear() + "/" + CurrentDate.getMonth() + "/" + CurrentDate.getDay();
        db = new DatabaseHelper(this);
        bt_sabt_mosbatt = (Button) findViewById(R.id.bt_sabt_mosbatt);
        lbl_titr_mosbat = (TextView) findViewById(R.id.lbl_titr_mosbat);
        txt_dalil_mosbat = (EditText) findViewById(R.id.txt_dalil_mosbat);
        pic_mosbat_act = (ImageView) findViewById(R.id.pic_mosbat_act);

        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        bt_sabt_mosbatt.setTypeface(tf);
        lbl_titr_mosbat.setTypeface(tf);
        txt_dalil_mosbat.setTypeface(tf);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // parseInt throws if the extra is missing or not a whole number, so the opener must
            // supply it as digits.
            student_id = Integer.parseInt(extras.getString("id_daneshjoo"));
            Cursor c = db.getStudentById(student_id);

            while (c.moveToNext()) {
                String namefamili = c.getString(1) + " " + c.getString(2);

                lbl_titr_mosbat.setText(namefamili);


                String photoName = c.getString(3);

                // Without a stored photo name, the picture is the male or female drawable, chosen
                // by whether column 10 equals the fixed literal. Otherwise the file is decoded
                // from mediaStorage: name p.jpg under root /sdcard gives
                // /sdcard/DaneshAmozan/p.jpg. A file that cannot be decoded yields null, which
                // leaves the view empty.
                if (photoName == null) {
                    String jensiat = c.getString(10);

                    if (jensiat.equals("مرد")) {
                        pic_mosbat_act.setImageDrawable(getResources().getDrawable(R.drawable.male));
                    } else {
                        pic_mosbat_act.setImageDrawable(getResources().getDrawable(R.drawable.female));
                    }

                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(mediaStorage + "/" + c.getString(3));
                    pic_mosbat_act.setImageBitmap(bitmap);
                }
            }
            // Closed after the loop, so the cursor is released whether it held zero, one or more
            // rows.
            c.close();
        }
    }
}
