/*
 * Acts as the menu for one class. onCreate reads the class details from string extras and shows
 * day, course and time range in the title. The click methods forward those details to the
 * add-student, student list, notes, edit and delete screens. Numeric extras are parsed to Integer
 * here and turned back into text when forwarded. The info button opens a ClassInfoDialog for the
 * same class id.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Emkanat_class extends Activity {
    private String university;
    private String className;
    private String termName;
    private Integer startTime;
    private Integer endTime;
    private Integer yearValue;
    private Integer classId;
    private String dars;
    private String chanTaChan;
    private String rooz;

    private TextView txtTitle;
    private Button btnAddStudents, btnStudents, btnHozoorGhiyab, btnEditClass, btnDelClass, bt_cls_info;
    private DatabaseHelper db;

    /**
     * The notes, delete and edit screens receive the class id under the key id. The two student
     * screens below receive it as class_id.
     */
    public void btn_yad_avar_click(View view) {
        Intent notes = new Intent(Emkanat_class.this, Yad_dashtha.class);
        notes.putExtra("id", "" + classId);
        startActivity(notes);
        
    }

    /**
     * Sends the full set of class details, with each number turned back into text by the
     * empty-string prefix. If onCreate had no extras, these fields are still null and are sent as
     * the text null.
     */
    public void btn_emkn_add_student_click(View view) {
        Intent add = new Intent(Emkanat_class.this, Add_daneshjoo.class);
        add.putExtra("uni", university);
        add.putExtra("classs", className);
        add.putExtra("az", "" + startTime);
        add.putExtra("ta", "" + endTime);
        add.putExtra("sal", "" + yearValue);
        add.putExtra("term", termName);
        add.putExtra("class_id", "" + classId);
        startActivity(add);
    }

    public void btn_emkn_del_class_click(View view) {
        Intent del = new Intent(Emkanat_class.this, Del_class.class);
        del.putExtra("id", "" + classId);
        startActivity(del);
    }

    public void btn_emkn_edit_class_click(View view) {
        Intent ed = new Intent(Emkanat_class.this, Edit_class.class);
        ed.putExtra("id", classId + "");
        startActivity(ed);
    }

    /**
     * Sends the same extras as the add-student screen, so both screens get the same class details.
     */
    public void btn_emkn_students_click(View view) {
        Intent ds = new Intent(Emkanat_class.this, Daneshjooyane_class.class);
        ds.putExtra("uni", university);
        ds.putExtra("classs", className);
        ds.putExtra("az", "" + startTime);
        ds.putExtra("ta", "" + endTime);
        ds.putExtra("sal", "" + yearValue);
        ds.putExtra("term", termName);
        ds.putExtra("class_id", "" + classId);
        startActivity(ds);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emkanat_class);

        btnAddStudents = (Button) findViewById(R.id.btn_emkn_add_student);
        btnStudents = (Button) findViewById(R.id.btn_emkn_students);
        btnHozoorGhiyab = (Button) findViewById(R.id.btn_emkn_hozoorghiyab);
        btnEditClass = (Button) findViewById(R.id.btn_emkn_edit_class);
        btnDelClass = (Button) findViewById(R.id.btn_emkn_del_class);
        bt_cls_info = (Button) findViewById(R.id.bt_get_cls_info);
        txtTitle = (TextView) findViewById(R.id.lbl_emkn_title);
        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        db = new DatabaseHelper(this);

        btnHozoorGhiyab.setTypeface(face);

        btnStudents.setTypeface(face);
        btnAddStudents.setTypeface(face);
        btnEditClass.setTypeface(face);
        btnDelClass.setTypeface(face);
        txtTitle.setTypeface(face);

        Bundle bdl = getIntent().getExtras();
        if (bdl != null) {
            university = bdl.getString("uni");
            className = bdl.getString("classs");
            termName = bdl.getString("term");
            // The keys az, ta, sal and id must hold numeric text. parseInt throws on null or any
            // other text, and the screen fails to open.
            startTime = Integer.parseInt(bdl.getString("az"));
            endTime = Integer.parseInt(bdl.getString("ta"));
            yearValue = Integer.parseInt(bdl.getString("sal"));
            classId = Integer.parseInt(bdl.getString("id"));
            dars = bdl.getString("dars");
            chanTaChan = bdl.getString("chan_ta_chan");
            rooz = bdl.getString("rooz");

            // String concatenation prints null for any of these three extras that is absent.
            txtTitle.setText(rooz+" / "+dars+" / "+chanTaChan);

            // This listener is only set when extras exist. classId is read when the button is
            // pressed.
            bt_cls_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassInfoDialog cc = new ClassInfoDialog();
                    cc.show(Emkanat_class.this,classId);
                }
            });
        }

    }
}
