/*
 * Adds a student to a class passed in by the calling activity. onCreate reads the class's
 * university, name, term, times, year and id from the intent extras. The save button sends these,
 * with the typed names, the chosen gender and an optional photo, to DatabaseHelper.insertStudent.
 * The photo button starts the system camera with request code 1, and onActivityResult writes the
 * returned bitmap as a PNG under the DaneshAmozan folder in external storage, recording its name
 * in photoFileName for the later insert. Both button listeners are attached only when extras are
 * present, so without extras neither button reacts.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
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
import java.util.Calendar;

public class Add_daneshjoo extends Activity {

    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private Spinner genderSpinner;
    private ImageView photoView;
    private Button takePhotoButton;
    private Button saveButton;
    ir.symedex.hamyarPlus.DatabaseHelper database;
    private String gender;
    private TextView titleLabel;
    private String university;
    private String className;
    private String term;
    private Integer startTime;
    private Integer endTime;
    private Integer year;
    private Integer classId;
    /**
     * Stays null until a photo is taken and written, and is passed to insertStudent as null.
     * Add_gheybat_act shows a gender drawable for a null name.
     */
    private String photoFileName;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 matches the camera launch set up in onCreate. A cancelled capture skips
        // this block and leaves photoFileName unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera intent is started without an output location, so the camera returns only
            // a small bitmap in the "data" extra, and that bitmap is what gets saved.
            final Bitmap photo = (Bitmap) data.getExtras().get("data");

            final Calendar calendar = Calendar.getInstance();
            // The file name joins year, zero-based Calendar month, day, hour, minute, second and
            // millisecond as plain numbers. There are no separators and no zero padding, so names
            // vary in length.
            final String timestamp = "" + calendar.get(Calendar.YEAR)+calendar.get(Calendar.MONTH)+calendar.get(Calendar.DAY_OF_MONTH)+calendar.get(Calendar.HOUR_OF_DAY)+calendar.get(Calendar.MINUTE)+calendar.get(Calendar.SECOND)+calendar.get(Calendar.MILLISECOND);

            final String picName = timestamp + ".png";
            final String storageRoot = Environment.getExternalStorageDirectory().toString();
            final File dir = new File(storageRoot + "/DaneshAmozan/");
            // mkdir creates just the DaneshAmozan folder under the storage root when it is not
            // already a directory.
            if (dir.isDirectory() == false) {
                dir.mkdir();
            }

            final File file = new File(dir, picName);
            try {
                // Writes the bitmap as a PNG. The quality argument of 100 has no effect for PNG,
                // which is lossless.
                FileOutputStream out = new FileOutputStream(file);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // Only the bare file name of a written photo is kept. Readers rebuild the path from
                // the external storage root plus /DaneshAmozan/, as Add_gheybat_act does.
                photoFileName = picName;
            } catch (final Exception e) {
                // On a write error only a log line is written, and photoFileName keeps its earlier
                // value: null, or the name of a previous photo.
                Log.i("ali", e.toString());
            }

            // The preview is read back from the file just written rather than shown from the
            // camera bitmap. If nothing was written, decodeFile returns null and the image view is
            // cleared.
            final Bitmap bmp = BitmapFactory.decodeFile(dir + "/" + picName);

            photoView.setImageBitmap(bmp);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_daneshjoo);

        database=new ir.symedex.hamyarPlus.DatabaseHelper(this);

        firstNameEdit = (EditText) findViewById(R.id.txt_dnj_name);
        lastNameEdit = (EditText) findViewById(R.id.txt_dnj_famili);
        titleLabel = (TextView) findViewById(R.id.lbl_dnj_title);
        genderSpinner = (Spinner) findViewById(R.id.sp_dnj_jensiyat);
        photoView = (ImageView) findViewById(R.id.pic_dnj);
        takePhotoButton = (Button) findViewById(R.id.bt_take_photo_dnj);
        saveButton = (Button) findViewById(R.id.bt_save_dnj);

        final Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");

        firstNameEdit.setTypeface(typeface);
        lastNameEdit.setTypeface(typeface);

        titleLabel.setTypeface(typeface);
        takePhotoButton.setTypeface(typeface);
        saveButton.setTypeface(typeface);

        // Every class field comes from a string extra. The az, ta, sal and class_id extras must
        // hold integer text for parseInt.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {

            university =extras.getString("uni");
            className=extras.getString("classs");
            term=extras.getString("term");
            startTime=Integer.parseInt(extras.getString("az"));
            endTime=Integer.parseInt(extras.getString("ta"));
            year=Integer.parseInt(extras.getString("sal"));
            classId=Integer.parseInt(extras.getString("class_id"));

            final String[] genders = {"\u0645\u0631\u062f","\u0632\u0646"};
            // The default gender matches the spinner's initial position 0, so saving without
            // touching the spinner stores genders[0].
            gender = genders[0];
            final ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genders);
            genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            genderSpinner.setAdapter(genderAdapter);
            genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                    gender= genders[i];
                }

                @Override
                public void onNothingSelected(final AdapterView<?> adapterView) {

                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // First and last names are required and checked in that order, each with its
                    // own toast. Gender always has a value, and photoFileName may still be null.
                    if(firstNameEdit.getText().toString().length()==0){
                        Toast.makeText(Add_daneshjoo.this,
                                "\u0646\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f",
                                Toast.LENGTH_LONG).show();
                    }
                    else if(lastNameEdit.getText().toString().length()==0){
                        Toast.makeText(Add_daneshjoo.this,
                                "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f",
                                Toast.LENGTH_LONG).show();
                    }
                    else
                    if (database.insertStudent(
                            firstNameEdit.getText().toString(),
                            lastNameEdit.getText().toString(),
                            photoFileName,
                            university,
                            className,
                            startTime,
                            endTime,
                            year,
                            term,
                            gender,
                            classId)){
                        Toast.makeText(Add_daneshjoo.this,
                                "\u062b\u0628\u062a \u0634\u062f",
                                Toast.LENGTH_LONG).show();
                        // On success the activity closes and returns to its caller. On failure it
                        // stays open with the entered data, so the user can retry.
                        finish();
                    }else {
                        Toast.makeText(Add_daneshjoo.this,
                                "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                                Toast.LENGTH_LONG).show();
                    }
                }
            });



            takePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The camera is launched only when the device reports some kind of camera.
                    // Otherwise the click does nothing.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 1);
                    }
                }
            });

        }
    }
}
