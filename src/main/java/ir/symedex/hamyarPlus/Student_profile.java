/*
 * Shows one student's data and links to the screens that change it. onCreate reads the id, finds
 * the views, loads the font and wires the buttons. onResume reloads everything from
 * DatabaseHelper, so counts, photo and grades are current whenever the user returns from a screen
 * this one opened. The buttons and the grade rows pass the student or grade id on as a string
 * extra.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One student's profile, chosen by the string extra "id": the photo, the counts of absences and of
 * negative and positive points, each opening its list, and the grades, each opening Didane_nomre.
 */
public class Student_profile extends Activity {
    DatabaseHelper db;
    /**
     * Parsed once in onCreate and used by every query and button. A missing or non-numeric extra
     * makes Integer.parseInt throw, and the screen fails to open.
     */
    private Integer studentId;
    private TextView nameLabel;
    private ImageView photoView;
    private Button absenceButton;
    private Button negativeButton;
    private Button positiveButton;
    private ListView gradeList;
    private Typeface face;
    /**
     * Student photos are looked up as files in this folder; the photo column holds only the file
     * name.
     */
    String root = Environment.getExternalStorageDirectory().toString();
    File myDir = new File(root + "/DaneshAmozan/");

    /**
     * Opens a screen with the string extra "id".
     */
    private void open(Class<?> screen, String id) {
        // Every screen opened from here takes its id as a string, which is why the callers convert
        // studentId with "" + studentId.
        Intent intent = new Intent(Student_profile.this, screen);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);
        db = new DatabaseHelper(this);
        // Must run before onResume, which uses studentId for all its queries.
        studentId = Integer.parseInt(getIntent().getStringExtra("id"));

        nameLabel = (TextView) findViewById(R.id.lbl_pro_name);
        photoView = (ImageView) findViewById(R.id.img_pro);
        absenceButton = (Button) findViewById(R.id.bt_pro_gheybat);
        negativeButton = (Button) findViewById(R.id.bt_pro_manfi);
        positiveButton = (Button) findViewById(R.id.bt_pro_mosbat);
        Button addGradeButton = (Button) findViewById(R.id.bt_pro_add_nomre);
        Button editButton = (Button) findViewById(R.id.bt_pro_edit);
        Button deleteButton = (Button) findViewById(R.id.bt_pro_del);
        gradeList = (ListView) findViewById(R.id.list_pro_nomre);

        // Kept in a field because onResume hands the same typeface to the grade list adapter.
        face = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        nameLabel.setTypeface(face);
        absenceButton.setTypeface(face);
        negativeButton.setTypeface(face);
        positiveButton.setTypeface(face);
        addGradeButton.setTypeface(face);
        editButton.setTypeface(face);
        deleteButton.setTypeface(face);

        // The three count buttons only navigate here. Their labels are written in onResume so the
        // counts update after an absence or point is added.
        absenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Show_gheybat.class, "" + studentId);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Show_manfi.class, "" + studentId);
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Show_mosbat.class, "" + studentId);
            }
        });
        addGradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Add_nomre.class, "" + studentId);
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Edit_daneshjoo.class, "" + studentId);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs confirmation. Yes deletes the student and closes this screen,
                // since there is no record left to show. No only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(Student_profile.this);
                builder.setMessage("دانش آموز حذف شود؟");
                builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        db.deleteStudent(studentId);
                        finish();
                    }
                });
                builder.setNegativeButton("خير", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again on every return to this screen.
        super.onResume();
        // Edit_daneshjoo sets the flag when it moves the student to another class, so this
        // profile closes back to the class list.
        if (AppFlags.studentMoved) {
            // The flag is cleared before finishing so it closes only this one profile, not any
            // profile opened later.
            AppFlags.studentMoved = false;
            finish();
            return;
        }

        // Columns 1 name, 2 family, 3 photo file name (null when none was taken), 10 gender.
        Cursor student = db.getStudentById(studentId);
        // If the query returns several rows, the last one wins. If it returns none, the name and
        // photo stay as the layout sets them.
        while (student.moveToNext()) {
            nameLabel.setText(student.getString(1) + " " + student.getString(2));
            // Without a photo file, the picture falls back to a drawable chosen by gender: the
            // male drawable when column 10 equals the string shown, the female one for any other
            // value.
            if (student.getString(3) == null) {
                if (student.getString(10).equals("مرد"))
                    photoView.setImageDrawable(getResources().getDrawable(R.drawable.male));
                else
                    photoView.setImageDrawable(getResources().getDrawable(R.drawable.female));
            } else {
                // File.toString has no trailing separator, so "/" is inserted between the folder
                // and the file name.
                photoView.setImageBitmap(BitmapFactory.decodeFile(myDir + "/" + student.getString(3)));
            }
        }
        student.close();
        absenceButton.setText("غیبت: " + db.countAbsence(studentId));
        negativeButton.setText("منفی: " + db.countNegPoint(studentId));
        positiveButton.setText("مثبت: " + db.countPositivePoint(studentId));

        // Columns 0 id, 2 grade, 3 date, 5 category, 6 the moment it was saved in milliseconds.
        final ArrayList<HashMap<String, String>> grades = new ArrayList<>();
        // Grades are collected into maps keyed by the names the adapter reads, plus "id", which is
        // not shown but is needed for the tap.
        Cursor res = db.getGradesByStudent(studentId);
        while (res.moveToNext()) {
            HashMap<String, String> grade = new HashMap<>();
            grade.put("id", res.getString(0));
            grade.put("jahat", res.getString(5));
            // Grade and date share one cell, separated by three spaces.
            grade.put("nomre", res.getString(2) + "   " + res.getString(3));
            // The elapsed time is now minus the saved moment. For example, a grade saved 90000 ms
            // ago is passed as 90000 to TimeAgoFormatter. A null or non-numeric column 6 makes
            // Long.parseLong throw.
            grade.put("ago", TimeAgoFormatter.formatElapsed(System.currentTimeMillis() - Long.parseLong(res.getString(6))));
            grades.add(grade);
        }
        res.close();
        // The category fills the first cell, grade and date the second, and the elapsed time the
        // third.
        gradeList.setAdapter(new StripedRowAdapter(this, grades, new String[]{"jahat", "nomre", "ago"}, face));
        // The listener is replaced on every resume so it captures the newly built list, which
        // matches the adapter's rows position for position.
        gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the stored grade id, not the list position, so Didane_nomre gets the
                // database row.
                open(Didane_nomre.class, grades.get(position).get("id"));
            }
        });
    }
}
