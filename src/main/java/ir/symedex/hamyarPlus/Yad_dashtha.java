/*
 * Lists a class's notes and leads to adding or viewing one. onCreate reads the class id and wires
 * the add button once. onResume rebuilds the list from DatabaseHelper, so a note added in
 * Add_yad_avar shows up on return. Each row keeps its note id for the tap.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The notes of one class, chosen by the string extra "id", newest first. A tap opens the note in
 * Didane_yaddasht; the add button opens Add_yad_avar for this class.
 */
public class Yad_dashtha extends Activity {
    DatabaseHelper db;
    private Integer classId;
    private ListView list;
    private Typeface face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yad_dashtha);
        db = new DatabaseHelper(this);
        // A missing or non-numeric "id" extra throws here, before any view is set up.
        classId = Integer.parseInt(getIntent().getStringExtra("id"));

        TextView title = (TextView) findViewById(R.id.title_yad_dashtha);
        Button add = (Button) findViewById(R.id.bt_add_yad);
        list = (ListView) findViewById(R.id.list_yad);
        face = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        title.setTypeface(face);
        add.setTypeface(face);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Yad_dashtha.this, Add_yad_avar.class);
                // The class id goes back out as a string, the form this screen itself expects.
                intent.putExtra("id", "" + classId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Columns 0 id, 4 text, 5 title, 6 the moment it was saved in milliseconds.
        final ArrayList<HashMap<String, String>> notes = new ArrayList<>();
        Cursor res = db.getNotesByClass(classId);
        while (res.moveToNext()) {
            HashMap<String, String> note = new HashMap<>();
            note.put("id", res.getString(0));
            note.put("matn", res.getString(4));
            note.put("onvan", res.getString(5));
            // Elapsed time is now minus the saved milliseconds. For example, a note saved 60000 ms
            // ago is formatted from 60000.
            note.put("ago", TimeAgoFormatter.formatElapsed(System.currentTimeMillis() - Long.parseLong(res.getString(6))));
            notes.add(note);
        }
        res.close();
        // The title fills the first cell, the elapsed time the second and the note text the third.
        list.setAdapter(new StripedRowAdapter(this, notes, new String[]{"onvan", "ago", "matn"}, face));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Set again on every resume so the tap reads the same notes list the adapter shows.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Yad_dashtha.this, Didane_yaddasht.class);
                intent.putExtra("id", notes.get(position).get("id"));
                startActivity(intent);
            }
        });
    }
}
