/*
 * Shows the students of one class and links each one to attendance, score and profile screens.
 * onCreate reads the class details from the caller's string extras. onResume queries the students
 * of classId, copies each row into a map and binds the name columns to a custom row. Each row view
 * gets three buttons that open Add_gheybat_act, Add_manfi_act and Add_mosbat_act with the
 * student's id, plus a photo taken from storage or a default picture. Tapping the row itself opens
 * Student_profile.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Daneshjooyane_class extends Activity {


    private ListView list;
    DatabaseHelper database;

    private String uniName;
    private String className;
    /**
     * Set from the "class_id" extra only when extras exist. onResume passes it to the student
     * query.
     */
    private Integer classId;
    private String term;
    private Integer startHour;
    private Integer endHour;
    private Integer year;
    /**
     * Student photos are read from the DaneshAmozan folder under primary external storage, by the
     * file name in column 3.
     */
    String root = Environment.getExternalStorageDirectory().toString();
    File myDir = new File(root + "/DaneshAmozan/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daneshjooyane_class);
        database = new DatabaseHelper(this);
        TextView tv= (TextView) findViewById(R.id.title_tv_daneshjooyan);
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        tv.setTypeface(tf);
        list = (ListView) findViewById(R.id.list_daneshjooyan);


        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            //receive data from the calling activity
            uniName = extras.getString("uni");
            className = extras.getString("classs");
            term= extras.getString("term");
            // Integer.parseInt throws on a null or non-numeric string, so the caller must send az,
            // ta, sal and class_id as numeric strings or the screen fails to open.
            startHour = Integer.parseInt(extras.getString("az"));
            endHour = Integer.parseInt(extras.getString("ta"));
            year = Integer.parseInt(extras.getString("sal"));
            classId = Integer.parseInt(extras.getString("class_id"));

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume, so students changed on another screen appear on return. It is
        // final so the row buttons and the click listener can read it.
        final ArrayList<HashMap<String, String>> students = new ArrayList<HashMap<String, String>>();
        Cursor res = database.getStudentsByClass(classId);//database query
        while (res.moveToNext()){

            //adding one row of student data to arraylist
            HashMap<String, String> ary = new HashMap<String, String>();
            // Positions assume the query's column order: 0 id, 1 and 2 the two name parts, 3 the
            // photo file name, 10 the value used to pick the default picture.
            ary.put("name", res.getString(1));
            ary.put("famili", res.getString(2));
            ary.put("pic", res.getString(3));
            ary.put("jensiyat", res.getString(10));
            ary.put("id", res.getString(0));
            students.add(ary);

        }
        res.close();
        //adapt to listview by custome layout
        SimpleAdapter adapter = new SimpleAdapter(this,
                students,
                R.layout.row_daneshjooyan_class,
                new String[]{ "name","famili"},
                new int[]{R.id.lbl_name_row_danesh,R.id.lbl_famili_row_danesh}){
            // i is final so each button listener created below captures the position of the row it
            // belongs to.
            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                View b = super.getView(i, view, viewGroup);
                //set font for listView
                Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
                TextView name=(TextView)b.findViewById(R.id.lbl_name_row_danesh);
                TextView famili=(TextView)b.findViewById(R.id.lbl_famili_row_danesh);
                ImageView pic=(ImageView)b.findViewById(R.id.pic_row_danesh);
                Button gheybat=(Button)b.findViewById(R.id.bt_row_gheybat);
                Button mosbat=(Button)b.findViewById(R.id.bt_row_mosbat);
                Button manfi=(Button)b.findViewById(R.id.bt_row_manfi);
                RelativeLayout row_bg=(RelativeLayout)b.findViewById(R.id.row_bg_bg);

                famili.setTypeface(tf);
                name.setTypeface(tf);

                // Even rows use sefid_row and odd rows use kerem_row. Both branches set a color so
                // a recycled view does not keep its old background.
                if (i%2==0){
                  row_bg.setBackgroundColor(getResources().getColor(R.color.sefid_row));
                }
                else {
                   row_bg.setBackgroundColor(getResources().getColor(R.color.kerem_row));
                }

                // Listeners are set again on every getView call. A recycled view still carries the
                // listeners of its previous row, and these replace them. Each button sends the
                // row's student id under "id_daneshjoo".
                gheybat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Daneshjooyane_class.this,Add_gheybat_act.class);
                        intent.putExtra("id_daneshjoo",students.get(i).get("id"));
                        startActivity(intent);
                    }
                });

                manfi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Daneshjooyane_class.this,Add_manfi_act.class);
                        intent.putExtra("id_daneshjoo",students.get(i).get("id"));
                        startActivity(intent);
                    }
                });

                mosbat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Daneshjooyane_class.this,Add_mosbat_act.class);
                        intent.putExtra("id_daneshjoo",students.get(i).get("id"));
                        startActivity(intent);
                    }
                });


                // With no stored photo name, the male drawable is used when column 10 equals "مرد"
                // and the female drawable for any other value.
                if (students.get(i).get("pic")==null){
                    if (students.get(i).get("jensiyat").equals("مرد")){
                        pic.setImageDrawable(getResources().getDrawable(R.drawable.male));
                    }
                    else {
                        pic.setImageDrawable(getResources().getDrawable(R.drawable.female));
                    }
                }
                else {
                    // decodeFile returns null for a missing or unreadable file, and
                    // setImageBitmap(null) leaves the image view empty.
                    pic.setImageBitmap(BitmapFactory.decodeFile(myDir+"/"+students.get(i).get("pic")));
                }

                return b;
            }
        };
        list.setAdapter(adapter);
        //listView onclick
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                //goto student_profile_act
                Intent intent = new Intent(Daneshjooyane_class.this, Student_profile.class);
                //send extra data come student_profile
                intent.putExtra("id", students.get(position).get("id"));
                // Only the student id is passed. Student_profile receives nothing else from this
                // screen.
                startActivity(intent);


            }
        });


    }
}
