/*
 * Lists every stored class and opens a detail screen for the one tapped. onCreate gets the
 * database helper, the list view and the title font ready. onResume then queries all classes and
 * copies each cursor row into a HashMap keyed by column. It binds five of those keys to a custom
 * row layout and styles each row as it is drawn. The click listener reads the tapped row from the
 * same list that backs the adapter and passes its values to Emkanat_class as string extras.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class All_class  extends Activity {

    DatabaseHelper database;//database
    private TextView title;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_class);
        database=new DatabaseHelper(this);
        list= (ListView) findViewById(R.id.list_all_class);
        title=(TextView)findViewById(R.id.title_all_kelas);
        // The same asset font is applied here and again to every row view in getView.
        Typeface yekan = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        title.setTypeface(yekan);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a class added, edited or deleted on another screen shows up
        // when the user returns here. It is final so the click listener below reads the exact rows
        // the adapter shows.
        final ArrayList<HashMap<String, String>> classes = new ArrayList<HashMap<String, String>>();

        Cursor res = database.getAllClasses();//database Query
        while (res.moveToNext()){
            //adding one row of class data to arraylist
            HashMap<String ,String > row = new HashMap<String ,String >();
            // Columns are read by position 0 to 9, so the keys are only right while getAllClasses
            // returns its columns in this order.
            row.put("id", res.getString(0));
            row.put("uni", res.getString(1));
            row.put("class", res.getString(2));
            row.put("rooz_int", res.getString(3));
            row.put("rooz", res.getString(4));
            row.put("saat", res.getString(5));
            row.put("ta", res.getString(6));
            row.put("dars", res.getString(7));
            // Joins columns 5 and 6 for display, for example "8" and "10" give "8 - 10".
            row.put("chan_ta_chan", res.getString(5) + " - " + res.getString(6));
            row.put("sal", res.getString(8));
            row.put("term", res.getString(9));
            classes.add(row);
        }
        // The cursor is closed once its rows are copied, because the adapter works only from the
        // copied maps.
        res.close();


        //adapt to listview by custome layout
        SimpleAdapter adapter = new SimpleAdapter(this,
                classes,
                R.layout.row_all_classs,
                new String[]{ "rooz","uni","dars", "class","chan_ta_chan"},
                new int[]{R.id.lbl_rooz_row_all,R.id.lbl_uni_row_all,R.id.lbl_dars_row_all,R.id.lbl_class_row_all,R.id.lbl_chanTAchan}){
            // SimpleAdapter fills in the five texts first, then this override sets the font and
            // background on the resulting view.
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                View b = super.getView(i, view, viewGroup);

                //set font for listView
                Typeface yekan = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
                TextView rooz=(TextView)b.findViewById(R.id.lbl_rooz_row_all);
                TextView uni=(TextView)b.findViewById(R.id.lbl_uni_row_all);
                TextView class_all=(TextView)b.findViewById(R.id.lbl_class_row_all);
                TextView chanTAchan=(TextView)b.findViewById(R.id.lbl_chanTAchan);
                TextView dars=(TextView)b.findViewById(R.id.lbl_dars_row_all);
                LinearLayout rowwwp=(LinearLayout)b.findViewById(R.id.rowwwp);

                rooz.setTypeface(yekan);
                uni.setTypeface(yekan);
                class_all.setTypeface(yekan);
                chanTAchan.setTypeface(yekan);
                dars.setTypeface(yekan);

                // Even positions 0, 2, 4 get sefid_row and odd positions get kerem_row. Both
                // branches set a color because a recycled row view would otherwise keep the color
                // of the row it showed before.
                if (i%2==0){
                    rowwwp.setBackgroundColor(getResources().getColor(R.color.sefid_row));
                }
                else {
                    rowwwp.setBackgroundColor(getResources().getColor(R.color.kerem_row));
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

                //goto emkanat_classs_act
                Intent intent = new Intent(All_class.this, Emkanat_class.class);
                //send extra data come Emkanat_class_act
                intent.putExtra("uni", classes.get(position).get("uni"));
                // position indexes the same classes list given to the adapter, so every extra
                // comes from the tapped row. Note that the saat value is sent under the key "az".
                intent.putExtra("classs", classes.get(position).get("class"));
                intent.putExtra("az", classes.get(position).get("saat"));
                intent.putExtra("ta", classes.get(position).get("ta"));
                intent.putExtra("sal", classes.get(position).get("sal"));
                intent.putExtra("term", classes.get(position).get("term"));
                intent.putExtra("id", classes.get(position).get("id"));
                intent.putExtra("dars", classes.get(position).get("dars"));
                intent.putExtra("chan_ta_chan", classes.get(position).get("chan_ta_chan"));
                intent.putExtra("rooz", classes.get(position).get("rooz"));


                startActivity(intent);

            }
        });

    }
}
