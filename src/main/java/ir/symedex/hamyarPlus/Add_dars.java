/*
 * Manages the list of course names. The name field and save button either insert a new course or,
 * after a row's edit icon was tapped, rename an existing one. Each row also offers delete behind a
 * confirmation dialog. The rows list holds id and class_name maps read from getAllCourses and
 * backs the SimpleAdapter. refreshList appends to rows and installs a new adapter, so every caller
 * clears rows first. The editing, editingId and editingClassName fields carry the chosen row from
 * the edit icon to the next save press.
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

public class Add_dars extends Activity {
    Button saveButton;
    private EditText nameEdit;

    ListView listView;
    DatabaseHelper database;
    /**
     * Shared by refreshList, the adapter and the row click handlers, which look up course ids by
     * list position.
     */
    final ArrayList<HashMap<String, String>> rows= new ArrayList<>();

    /**
     * True from an edit icon click until the next successful rename. It selects which branch
     * tn_add_dars_click takes.
     */
    boolean editing=false;
    Integer editingId=0;
    String editingClassName;

    /**
     * Reads every course into rows and installs a fresh adapter. It only appends, so calling it
     * without clearing rows first would show each course twice.
     */
    public void refreshList(){

        final Cursor c = database.getAllCourses();

        while (c.moveToNext()) {
            final HashMap<String, String> course = new HashMap<>();
            course.put("id", c.getString(0));
            course.put("class_name", c.getString(1));
            rows.add(course);
        }
        c.close();

        // Only class_name is bound to the row text. The id stays in the map for the delete and
        // edit handlers.
        final SimpleAdapter adapter = new SimpleAdapter(this, rows, R.layout.row_darsha,
                new String[]{"class_name"}, new int[]{R.id.row_darsha_text}) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");

                final TextView darsha = (TextView) row.findViewById(R.id.row_darsha_text);
                final ImageView delBtn = (ImageView) row.findViewById(R.id.row_darsha_del);
                final ImageView editBtn = (ImageView) row.findViewById(R.id.row_darsha_edit);

                final RelativeLayout lin=(RelativeLayout) row.findViewById(R.id.row_darsha_relativ);

                darsha.setTypeface(typeface);

                delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Add_dars.this);
                        builder.setMessage("\u062d\u0630\u0641 \u0634\u0648\u062f\u061f");
                        builder.setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // The id is looked up when the positive button is pressed, using
                                // the position captured when this row view was bound.
                                final Integer id = Integer.parseInt(rows.get(position).get("id"));
                                database.deleteCourse(id);
                                // After the delete, the list is emptied and reloaded so that
                                // positions match the database again.
                                rows.clear();
                                refreshList();
                            }
                        });
                        builder.setNegativeButton("\u062e\u064a\u0631", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                });


                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Keeps the old name as well as the id, because the save branch needs the
                        // old name to update classes that refer to this course by name.
                        editingClassName = rows.get(position).get("class_name");
                        editingId=Integer.parseInt(rows.get(position).get("id"));
                        saveButton.setText("\u0648\u06cc\u0631\u0627\u06cc\u0634");
                        editing=true;
                        nameEdit.setText(editingClassName);
                    }
                });


                // Even and odd positions get alternating background colours.
                if (position % 2 == 0) {
                    lin.setBackgroundColor(Add_dars.this.getResources().getColor(R.color.sefid_row));
                } else {
                    lin.setBackgroundColor(Add_dars.this.getResources().getColor(R.color.kerem_row));
                }
                return row;
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dars);

        database=new DatabaseHelper(this);

        saveButton = (Button) findViewById(R.id.tn_add_dars);
        // editing is always false on a fresh instance, so the button starts with the insert label.
        if(editing==false) {
            saveButton.setText("\u062b\u0628\u062a");
        }
        else {
            saveButton.setText("\u0648\u06cc\u0631\u0627\u06cc\u0634");
        }

        nameEdit = (EditText) findViewById(R.id.txt_add_dars_name);
        TextView title = (TextView) findViewById(R.id.title12);
        listView = (ListView) findViewById(R.id.lv_darsha);
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        saveButton.setTypeface(typeface);
        nameEdit.setTypeface(typeface);
        title.setTypeface(typeface);

    }

    /**
     * The list is loaded here rather than in onCreate. It is read on first display and again each
     * time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rows.clear();
        refreshList();
    }

    public void tn_add_dars_click(final View view) {
        if(editing==false){
            //new data must iserted
            if (nameEdit.getText().length() == 0){
                Toast.makeText(Add_dars.this,
                        "\u0646\u0627\u0645 \u062f\u0631\u0633 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
            } else {
                if (database.insertCourse(nameEdit.getText().toString() )) {
                    Toast.makeText(Add_dars.this,
                            "\u062b\u0628\u062a \u0634\u062f",
                            Toast.LENGTH_SHORT).show();
                    nameEdit.setText("");
                    rows.clear();
                    refreshList();
                } else {
                    Toast.makeText(Add_dars.this,
                            "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                            Toast.LENGTH_LONG).show();
                }
                // Insert mode is kept after an insert attempt, whether the attempt succeeded or
                // not.
                editing = false;
            }
        }
        else{
            // data must editing
            if (nameEdit.getText().length() == 0){
                Toast.makeText(Add_dars.this,
                        "\u0646\u0627\u0645 \u062f\u0631\u0633 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
            }
            else {
                // The course row is renamed by id, and then classes holding the old name are
                // switched to the new one. Both calls use the text exactly as typed.
                database.updateCourseName(editingId,""+nameEdit.getText());
                database.updateClassCourse(editingClassName,""+nameEdit.getText());
                // Returns to insert mode and restores the insert label before reloading the list.
                editing=false;
                nameEdit.setText("");
                saveButton.setText("\u062b\u0628\u062a");
                rows.clear();
                refreshList();
            }
        }
    }
}
