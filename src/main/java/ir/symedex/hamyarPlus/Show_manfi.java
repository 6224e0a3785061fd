/*
 * Shows one student's name and photo above a list built from the rows that getNegativePoints
 * returns, and deletes a row after a long-press and a confirmation. onCreate reads the "id" extra
 * and fills the header from getStudentById. It then copies each record into the data list of maps
 * and binds that list to a SimpleAdapter, whose getView restyles every row. The long-press handler
 * finds the record id in the same list by position, calls deleteNegativePoint, and relaunches the
 * activity so the list is rebuilt from the database.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Show_manfi extends Activity {
    private TextView title;
    private ImageView pro;
    private ListView listView;
    private Integer id_pro;
    DatabaseHelper db;
    String root = Environment.getExternalStorageDirectory().toString();
    /**
     * Photo file names from the student row are resolved under this folder; File drops the
     * trailing slash, so with root /storage/emulated/0 and name a.jpg the decoded path is
     * /storage/emulated/0/DaneshAmozan/a.jpg.
     */
    File myDir = new File(root + "/DaneshAmozan/");
    /**
     * Backing list of the adapter. Entry i is the row shown at list position i, and the delete
     * handler reads its "id" key by that position, so both must keep the same order.
     */
    private ArrayList<HashMap<String,String>> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_manfi);

        this.db=new DatabaseHelper(this);

        this.title=(TextView)findViewById(R.id.lbl_pro_shmanfi);
        this.pro=(ImageView)findViewById(R.id.img_pro_shmosbat);
        this.listView=(ListView)findViewById(R.id.list_shmanfi);

        Typeface aqdFont=Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        this.title.setTypeface(aqdFont);

        // Without extras nothing is loaded and no long-press listener is attached; the "id" extra
        // must be a decimal string, since parseInt throws on anything else.
        Bundle ex = getIntent().getExtras();
        if (ex != null) {
            this.id_pro = Integer.parseInt(ex.getString("id"));
            final Cursor student = db.getStudentById(this.id_pro);
            Cursor records = db.getNegativePoints(this.id_pro);

            // Each student row overwrites the title and the image, so if the cursor held several
            // rows the last one would be the one shown.
            while (student.moveToNext()) {

                this.title.setText(student.getString(1) + " " + student.getString(2));
                // A null column 3 means no stored photo, so a built-in drawable is picked by
                // comparing column 10 with a fixed literal; otherwise column 3 is treated as a
                // file name under myDir.
                if (student.getString(3)==null) {
                    if (student.getString(10).equals("مرد"))
                        this.pro.setImageDrawable(getResources().getDrawable(R.drawable.male));
                    else
                        this.pro.setImageDrawable(getResources().getDrawable(R.drawable.female));
                }
                else
                {
                    Bitmap myBitmap = BitmapFactory.decodeFile(myDir + "/" + student.getString(3));
                    this.pro.setImageBitmap(myBitmap);
                }

            }
            student.close();

            // Column 0 is kept under "id" only for deletion, columns 2 and 3 go under the tarikh
            // and text keys, and "m" holds the same fixed label on every row of this screen.
            while (records.moveToNext())
            {
                HashMap<String,String> Hm = new HashMap<>();
                Hm.put("m", "منفی");
                Hm.put("tarikh", records.getString(2));
                Hm.put("text", records.getString(3));
                Hm.put("id",records.getString(0));
                this.data.add(Hm);
            }
            records.close();

            SimpleAdapter adapter = new SimpleAdapter(this, this.data, R.layout.row_manfi_mosbat_gheybat,
                    new String[]{"m", "tarikh", "text"},
                    new int[]{R.id.lbl_row_mmg, R.id.tbt_date_row_mmg, R.id.tozihat_row_mmg,}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super.getView binds the "m", "tarikh" and "text" values to the three row
                    // views in array order, so the code below only restyles a row that already
                    // holds its text.
                    View row = super.getView(position, convertView, parent);
                    Typeface aqdFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");

                    TextView m = (TextView) row.findViewById(R.id.lbl_row_mmg);
                    TextView tarikh = (TextView) row.findViewById(R.id.tbt_date_row_mmg);
                    TextView tozihat = (TextView) row.findViewById(R.id.tozihat_row_mmg);
                    LinearLayout bg = (LinearLayout) row.findViewById(R.id.bg_row_mmg);

                    m.setTypeface(aqdFont);
                    tarikh.setTypeface(aqdFont);
                    tozihat.setTypeface(aqdFont);

                    // alternate row colours
                    if (position % 2 == 0)
                        bg.setBackgroundColor(getResources().getColor(R.color.sefid_row));
                    else
                        bg.setBackgroundColor(getResources().getColor(R.color.kerem_row));

                    // A description that is non-null and at least one character long is drawn at
                    // 20sp; a row whose text is null or empty keeps the size set in the layout.
                    if(data.get(position).get("text")!=null){
                        if(data.get(position).get("text").length()>=1){

                            tozihat.setTextSize(20);
                        }
                    }

                    return row;
                }
            };

            // The data list is complete before the adapter is attached and is not changed
            // afterwards; a deletion refreshes the screen through the restart instead.
            this.listView.setAdapter(adapter);

            this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Show_manfi.this);


                    builder.setMessage("منفی انتخاب شده حذف شود ؟");

                    builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // position is the long-pressed index captured from the enclosing
                            // handler; the "id" string copied from column 0 is parsed back into
                            // the integer key for the delete.
                            Integer recordId=Integer.parseInt(data.get(position).get("id"));

                            db.deleteNegativePoint(recordId);
                            // restart the activity so the list is reloaded
                            Intent intent = getIntent();
                            // Relaunching with the same intent runs onCreate again with the same
                            // "id" extra, so the new list no longer contains the deleted record.
                            finish();
                            startActivity(intent);

                        }
                    });

                    builder.setNegativeButton("خير", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // cancel only dismisses the dialog; the database is not touched on
                            // this path.
                            dialog.cancel();
                        }
                    });

                    // show returns at once, so the deletion happens only later, in the positive
                    // button's callback.
                    builder.show();
                    return false;
                }
            });
        }
    }
}
