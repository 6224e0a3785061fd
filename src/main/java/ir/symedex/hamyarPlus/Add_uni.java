/*
 * Keeps one universities list that backs the ListView; loadUniversity rebuilds it after every
 * change, and first from onResume. The row edit icon sets edit_mode, uni_id_edit and
 * uni_name_edit, and the shared button handler reads them to choose between inserting and
 * renaming. A rename updates the university by id, then passes the old and new names to
 * updateClassUniversity and updateStudentUniversity. Deletion goes through a confirmation dialog
 * and removes the row by id.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the entries from getUniversities and lets one text field and button either add a new
 * entry or rename the one chosen with the edit icon.
 */
public class Add_uni extends Activity {

    private EditText txt_uniName;
    DatabaseHelper dbHelper;
    TextView add_uni_tit1;
    Button add_uni_btn_insertUni;
    ListView lv_uniha;
    /**
     * The name the row had when its edit icon was tapped; the class and student updates receive it
     * as the old name.
     */
    String uni_name_edit;
    /**
     * Backs the adapter. Each map holds the id and name strings from one cursor row, in cursor
     * order, so a list position maps straight to its row.
     */
    final ArrayList<HashMap<String, String>> universities = new ArrayList<HashMap<String, String>>();
    /**
     * Set true by an edit-icon tap and back to false once the button runs a rename with non-empty
     * text; while true, the button renames instead of inserting.
     */
    boolean edit_mode = false;
    /**
     * Id of the row chosen for editing, taken from the same tap as uni_name_edit.
     */
    Integer uni_id_edit = 0;


    /**
     * Not called in this class; the public single-View signature suits a layout onClick binding.
     * Both branches reject only zero-length text, so a single space passes and is stored.
     */
    public void add_uni_btn_insertUni_click(View view) {

        if (edit_mode){
            if (txt_uniName.getText().length() == 0) {
                Toast.makeText(Add_uni.this, "نام مدرسه را وارد نکرده اید", Toast.LENGTH_LONG).show();
            } else {
                // Updates run in this order: the university row by id first, then classes and
                // students from the old name to the new. Each call reads the field text at click
                // time.
                dbHelper.updateUniversityName(uni_id_edit,"" +txt_uniName.getText());
                dbHelper.updateClassUniversity(uni_name_edit,"" +txt_uniName.getText());
                dbHelper.updateStudentUniversity(uni_name_edit , "" + txt_uniName.getText());

                // Leaves edit mode, empties the field and restores the add label before the list
                // is rebuilt from the database.
                edit_mode = false;
                txt_uniName.setText("");
                add_uni_btn_insertUni.setText("ثبت");
                universities.clear();
                loadUniversity();
            }
        } else {
            if (txt_uniName.getText().length() == 0){
                Toast.makeText(Add_uni.this, "نام مدرسه را وارد نکرده اید", Toast.LENGTH_LONG).show();
            } else{

                // The second argument is an empty string; the returned flag decides between a
                // refresh and the error toast.
                boolean saved = dbHelper.insertUniversity(txt_uniName.getText().toString(), "");

                if (saved) {
                    Toast.makeText(Add_uni.this, "ثبت شد", Toast.LENGTH_SHORT).show(); txt_uniName.setText("");
                    universities.clear();
                    loadUniversity();
                } else {
                    // On failure the typed text stays in the field.
                    Toast.makeText(Add_uni.this, "خطا", Toast.LENGTH_LONG).show();
                }
            }
        }
    }



    /**
     * Appends every row to universities and installs a fresh adapter; callers clear universities
     * first, otherwise rows repeat.
     */
    public void loadUniversity() {

        // Columns 0 and 1 are read as strings, so the id is kept as text and parsed back to
        // Integer where a row action needs it.
        Cursor res = dbHelper.getUniversities();

        HashMap<String, String> hashMap;
        while (res.moveToNext()) {

            hashMap = new HashMap<>();
            hashMap.put("id", res.getString(0));
            hashMap.put("name", res.getString(1));
            universities.add(hashMap);
        }
        res.close();
        // A new adapter is made on every load. The name key is bound to row_darsha_text, and
        // getView adds the per-row handlers and colours.
        SimpleAdapter listAdapter = new SimpleAdapter(Add_uni.this, universities, R.layout.row_darsha,
                new String[]{"name"}, new int[]{R.id.row_darsha_text}) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Row views may be recycled, so the listeners below are set again on every call,
                // replacing any left from an earlier position.
                final View view = super.getView(position, convertView, parent);

                // The font is loaded from assets on each getView call.
                Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");

                TextView tv = (TextView) view.findViewById(R.id.row_darsha_text);
                ImageView imgdel = (ImageView) view.findViewById(R.id.row_darsha_del);
                ImageView imgedit = (ImageView) view.findViewById(R.id.row_darsha_edit);
                RelativeLayout row_darsha_relative = (RelativeLayout) view.findViewById(R.id.row_darsha_relativ);
                tv.setTypeface(tf);



                imgdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog holds only the captured position; nothing is deleted until
                        // the positive button is pressed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Add_uni.this);

                        builder.setMessage("حذف شود؟");

                        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The id is read from universities when Yes is pressed, using the
                                // position captured for this row.
                                Integer id = Integer.parseInt(universities.get(position).get("id"));

                                // Deletes by id, then clears and reloads so that the list and its
                                // positions match the table again.
                                dbHelper.deleteUniversity(id);

                                universities.clear();

                                loadUniversity();
                            }
                        });

                        builder.setNegativeButton("خير", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancelling leaves both the table and the list as they are.
                                dialog.cancel();
                            }
                        });

                        builder.show();
                    }
                });

                imgedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only prepares the edit: it stores the row's name and id, switches the
                        // button label and mode, and fills the field. The database changes only
                        // when the button is pressed.
                        uni_name_edit = universities.get(position).get("name");
                        uni_id_edit = Integer.parseInt(universities.get(position).get("id"));

                        add_uni_btn_insertUni.setText("ویرایش");
                        edit_mode = true;
                        txt_uniName.setText(uni_name_edit);

                    }
                });






                // Alternating backgrounds: positions 0, 2 and 4 get sefid_row, and 1, 3 and 5 get
                // kerem_row. The colour is set on every bind because recycled views keep their
                // last colour.
                if (position % 2 == 0){
                    row_darsha_relative.setBackgroundColor(getResources().getColor(R.color.sefid_row));
                } else {
                    row_darsha_relative.setBackgroundColor(getResources().getColor(R.color.kerem_row));
                }
                return view;
            }
        };
        // Swapping in the new adapter redraws the list from the refreshed universities.
        lv_uniha.setAdapter(listAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_uni);

        // Created here so that onResume, which runs after onCreate, can use it for the first load.
        dbHelper = new DatabaseHelper(this);

        txt_uniName = (EditText) findViewById(R.id.add_uni_txt_uniName);
        add_uni_tit1 = (TextView) findViewById(R.id.add_uni_tit1);
        add_uni_btn_insertUni = (Button) findViewById(R.id.add_uni_btn_insertUni);
        lv_uniha = (ListView) findViewById(R.id.lv_uniha);

        if (!edit_mode){
            add_uni_btn_insertUni.setText("ثبت");
        } else {
            add_uni_btn_insertUni.setText("ویرایش");
        }

        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        txt_uniName.setTypeface(tf);
        add_uni_tit1.setTypeface(tf);
        add_uni_btn_insertUni.setTypeface(tf);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // avoid duplicating rows when the activity is resumed again
        universities.clear();
        // onResume also runs right after onCreate, so this is where the list is first filled.
        loadUniversity();
    }
}
