/*
 * Lets the user edit one stored student. onCreate reads the row for the id passed in the intent
 * and fills the name fields, the gender spinner and the photo. It also fills a class spinner
 * limited to classes of the student's university, and wires the save and camera buttons. The
 * camera button starts a capture with request code 1. onActivityResult saves the returned
 * thumbnail as a PNG and switches photoFileName to the new name, so a later save stores it. Saving
 * writes the current gender, class name and class id through updateStudent. It then compares the
 * class name with the loaded one to tell a plain edit from a transfer.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;

public class Edit_daneshjoo extends Activity {

    private Spinner spJens;
    /**
     * Always one of the two labels in the genders array built in onCreate. It is set from the
     * loaded row and then by the gender spinner listener.
     */
    private String gender;
    private EditText txtName;
    private EditText txtFamily;
    private Button btnTasvir;
    private Button btnSabt;
    private ImageView picture;
    /**
     * classs starts as the loaded class name and then follows the class spinner. uni is the loaded
     * university and is only used to query the class list.
     */
    private String classs, uni;
    private DatabaseHelper db;
    /**
     * classNames and classIds are parallel arrays. Spinner position i maps to name classNames[i]
     * and id classIds[i].
     */
    private String classNames [];
    private Integer [] classIds;
    private TextView txtTitle;
    /**
     * Row id of the student, parsed from the string extra id. parseInt throws if that extra is
     * missing or not numeric.
     */
    private Integer id;
    private Spinner spCls;
    /**
     * Only the class spinner listener assigns this, so it stays null until a selection event
     * arrives.
     */
    private Integer classId;
    /**
     * Class name as loaded, never changed afterwards, so the save handler can tell whether the
     * class was switched.
     */
    private String checkClassEdit;
    /**
     * This is the same folder that onActivityResult writes photos into. onCreate loads the stored
     * photo from here by file name.
     */
    String yourDir = Environment.getExternalStorageDirectory().toString();
    File file = new File(yourDir + "/DaneshAmozan/");
    /**
     * Holds a bare file name, relative to the folder above. It comes from column 3 and is replaced
     * after a successful capture.
     */
    private String photoFileName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the request code the camera button passes to startActivityForResult.
        final int CAMERA_CAPTURE = 1;
        if (requestCode == CAMERA_CAPTURE) {
            if (resultCode == RESULT_OK) {
                Calendar calendar = Calendar.getInstance();
                // Unpadded concatenation of year, zero-based month, day, hour, minute, second and
                // millisecond, used as the file name stem.
                String str = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_MONTH)
                        + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND);
                String picName = str + ".png";
                String yourDir = Environment.getExternalStorageDirectory().toString();
                File f = new File(yourDir + "/DaneshAmozan/");

                // Creates the folder on first use. mkdir makes only this last path level.
                if (!f.isDirectory()) {
                    f.mkdir();
                    Toast.makeText(this, "directory", Toast.LENGTH_LONG).show();
                }
                File outputImageFile = new File(f, picName);

                // The capture intent sets no output location, so the camera app returns only a
                // small thumbnail bitmap in the data extra.
                Bitmap photo = (Bitmap) data.getExtras().get("data");

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(outputImageFile);
                    // The quality value of 100 has no effect for PNG, which is lossless.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // The new name is kept only once the photo is written.
                    photoFileName = picName;
                } catch (Exception e) {

                }
                // Reads the file back from disk instead of showing photo directly, so the view
                // shows what was written.
                Bitmap myBitmap = BitmapFactory.decodeFile(f + "/" + picName);
                picture.setImageBitmap(myBitmap);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_daneshjoo);
        db = new DatabaseHelper(this);
        txtName = (EditText) findViewById(R.id.txt_edit_dnj_name);
        txtFamily = (EditText) findViewById(R.id.txt_edit_dnj_famili);
        txtTitle = (TextView) findViewById(R.id.title_edit_daneshjooo);
        spJens = (Spinner) findViewById(R.id.sp_edit_dnj_jens);
        spCls = (Spinner) findViewById(R.id.sp_change_class);
        picture = (ImageView) findViewById(R.id.pic_edit_dnj);
        btnTasvir = (Button) findViewById(R.id.txt_edit_dnj_tasvir);
        btnSabt = (Button) findViewById(R.id.txt_edit_dnj_sabt);
        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        txtName.setTypeface(face);
        txtFamily.setTypeface(face);
        txtTitle.setTypeface(face);
        btnTasvir.setTypeface(face);
        btnSabt.setTypeface(face);

        // All loading and every listener sit inside this check. Without extras the screen shows
        // empty fields and its buttons do nothing.
        Bundle bdl = getIntent().getExtras();
        if (bdl != null) {
            id = Integer.parseInt(bdl.getString("id"));

            // Positions 0 and 1 of this array match the spinner positions, so setSelection and
            // genders[arg2] stay in step.
            final String[] genders = new String[]{"مرد", "زن"};
            gender = genders[0];
            ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, genders);
            genderAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spJens.setAdapter(genderAdapter);
            spJens.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    gender = genders[arg2];
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Columns used: 1 name, 2 family name, 3 photo file name, 4 university, 5 class name,
            // 10 gender label. The body runs once per returned row.
            Cursor cr = db.getStudentById(id);
            while (cr.moveToNext()) {
                txtName.setText("" + cr.getString(1));
                txtFamily.setText("" + cr.getString(2));

                photoFileName = cr.getString(3);
                uni = cr.getString(4);
                classs = cr.getString(5);
                checkClassEdit = cr.getString(5);
                // Any value other than the first label selects position 1.
                if(cr.getString(10).equals("مرد")) {
                    spJens.setSelection(0);
                    gender = genders[0];
                }
                else {
                    spJens.setSelection(1);
                    gender = genders[1];
                }
                // A stored file name takes priority. Otherwise a built-in picture is chosen by the
                // gender label.
                if(cr.getString(3) != null) {
                    Bitmap storedPhoto = BitmapFactory.decodeFile(file + "/" + cr.getString(3));
                    picture.setImageBitmap(storedPhoto);
                }
                else if(cr.getString(10).equals("مرد")) {
                    picture.setImageDrawable(getResources().getDrawable(R.drawable.male));
                }
                else {
                    picture.setImageDrawable(getResources().getDrawable(R.drawable.female));
                }
            }
            cr.close();
            // Must run after the student cursor so uni is set. Column 2 is the class name and
            // column 0 its id as text.
            final Cursor classCursor = db.getClassesByUniversity(uni);
            classNames = new String[classCursor.getCount()];
            classIds = new Integer[classCursor.getCount()];
            Integer i = 0;
            while (classCursor.moveToNext()) {
                classNames[i] = classCursor.getString(2);
                classIds[i] = Integer.parseInt(classCursor.getString(0));
                i++;
            }
            classCursor.close();
            ArrayAdapter<String> clsAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, classNames);
            clsAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCls.setAdapter(clsAdapter);
            spCls.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {

                    classs = classNames[arg2];
                    classId = classIds[arg2];
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Moves the spinner to the student's current class by finding its name in classNames.
            Integer currentClass = Arrays.asList(classNames).indexOf(checkClassEdit);
            spCls.setSelection(currentClass);
            btnSabt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name is checked first, then an empty family name. The row is
                    // updated only when both are filled.
                    if (txtName.getText().toString().length() == 0)
                        Toast.makeText(Edit_daneshjoo.this, "نام را وارد نکرده اید", Toast.LENGTH_LONG).show();
                    else if (txtFamily.getText().toString().length() == 0)
                        Toast.makeText(Edit_daneshjoo.this, "نام خانوادگی را وارد نکرده اید", Toast.LENGTH_LONG).show();
                    else {
                        // photoFileName is the loaded name unless a capture has finished since, in
                        // which case the new PNG name is stored.
                        db.updateStudent(id, txtName.getText().toString(), txtFamily.getText().toString(), photoFileName, classs, gender, classId);
                        // The same class name means a plain edit. A different one is a transfer,
                        // which also sets AppFlags.studentMoved before closing.
                        if(checkClassEdit.equals(classs)) {
                            Toast.makeText(Edit_daneshjoo.this, "انجام شد", Toast.LENGTH_LONG).show();
                            finish();

                        }
                        else {
                            AppFlags.studentMoved = true;
                            Toast.makeText(Edit_daneshjoo.this, "دانشجو به کلاس "+classs+ " انتقال یافت", Toast.LENGTH_LONG).show();
                            Toast.makeText(Edit_daneshjoo.this, "دانشجو به کلاس "+classs+ " انتقال یافت", Toast.LENGTH_LONG).show();
                            finish();

                        }

                    }
                }
            });
            btnTasvir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a device with no camera the click does nothing. Request code 1 routes the
                    // result to onActivityResult.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        //now we know that there is a camera!
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(captureIntent, 1);
                    }
                }
            });

        }
    }
}
