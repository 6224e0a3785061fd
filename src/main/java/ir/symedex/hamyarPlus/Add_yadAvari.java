/*
 * Lists stored reminders from DatabaseHelper and lets the user add, edit or delete them through
 * dialogs. loadItems reads every row of getAllReminders into yadavariList, builds a fresh
 * SimpleAdapter over it and binds it to the ListView; the adapter's getView wires each row's
 * delete and edit icons. onResume calls loadItems, and the edit dialog and the add dialog opened
 * by the floating button call it again after a successful save, so the list is rebuilt from the
 * database each time. Both dialogs use one layout and the same validation sequence; a ticked
 * kk_tik box stores flag "ok" with zeroed date parts, while an unticked one stores the typed sal,
 * mah and rooz plus a key from DateKeyUtils.toDateKey.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import dateutils.CurrentDate;

import java.util.ArrayList;
import java.util.HashMap;

public class Add_yadAvari extends Activity {
    private ListView listView;
    private TextView titleView;
    /**
     * Backing data for the adapter, one map per database row. loadItems clears and refills it in
     * place. The row handlers read and remove entries from it by list position, so it must stay in
     * the same order as the rows shown.
     */
    final ArrayList<HashMap<String,String>> yadavariList = new ArrayList<>();
    DatabaseHelper database;
    /**
     * Set once in onCreate and used by the title label and the add dialog; the adapter's getView
     * and the edit dialog each load their own Typeface from the same asset instead.
     */
    Typeface titleFont;

    /**
     * Parses a numeric string to an Integer and throws NumberFormatException for empty or
     * non-numeric text; the dialogs use it for the mah and rooz fields before storing them.
     */
    public Integer parseNumber (String num) {
        Integer value = Integer.parseInt(num);
        // Two-character values up to 9 are parsed again without their first character: "07" parses
        // to 7, then "7" gives 7 again. "-5" also has length 2 and a value below 10, so it is
        // parsed again from "5" and returns 5. "12" skips the branch and returns 12.
        if(num.length()==2 && value <=9 ){
            num = num.substring(1);
            value = Integer.parseInt(num) ;
        }

        return value ;
    }

    public void loadItems() {

        // Clearing first matters because loadItems runs on every onResume and after each save;
        // without it the same rows would be appended again each time.
        yadavariList.clear();

        Cursor cursor = database.getAllReminders();

        while (cursor.moveToNext()) {

            HashMap<String,String> map = new HashMap<>();
            // Cursor columns are read by position 0 to 8, so these keys depend on the column order
            // that getAllReminders returns; the edit dialog reads getReminderById using the same
            // positions.
            map.put("id",      cursor.getString(0));
            map.put("matn",    cursor.getString(1));
            map.put("onvan",   cursor.getString(2));

            map.put("flag",   cursor.getString(3));
            map.put("sal",   cursor.getString(4));
            map.put("mah",   cursor.getString(5));
            map.put("rooz",    cursor.getString(6));
            map.put("saat",    cursor.getString(7));
            map.put("daghighe",   cursor.getString(8));

            yadavariList.add(map);

        }
        cursor.close();

        // The adapter binds only onvan and matn to row views; of the other keys, the row handlers
        // read just id. A new adapter is built on each call and replaces the previous one when
        // setAdapter runs.
        final SimpleAdapter adapter = new SimpleAdapter (this, yadavariList, R.layout.row_yadavariha, new String[] { "onvan", "matn"}, new int[] {R.id.yy_title, R.id.yy_text}) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The font is loaded from assets again on every getView call, recycled rows
                // included.
                Typeface titleFont = Typeface.createFromAsset(getApplicationContext().getAssets(),  "yyy.ttf");

                final TextView title = (TextView) view.findViewById(R.id.yy_title);
                TextView text        = (TextView) view.findViewById(R.id.yy_text);
                ImageView img_del    = (ImageView) view.findViewById(R.id.yy_del);
                ImageView img_edit   = (ImageView) view.findViewById(R.id.yy_edit);
                RelativeLayout layyy = (RelativeLayout) view.findViewById(R.id.yy_layyy);
                title.setTypeface(titleFont);
                text.setTypeface(titleFont);

                // Rows alternate by position parity: positions 0, 2 and 4 get sefid_row, and 1, 3
                // and 5 get kerem_row. The colour is set on every bind because convertView may
                // still carry the colour of the row it last showed.
                if (position%2==0)
                    layyy.setBackgroundColor(getResources().getColor(R.color.sefid_row));
                else
                    layyy.setBackgroundColor(getResources().getColor(R.color.kerem_row));
                // The delete icon asks for confirmation first; only the positive button touches
                // the database, and the negative button just cancels the dialog.
                img_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Add_yadAvari.this);
                        builder.setMessage("\u0622\u064a\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u064a\u062f \u061f");
                        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // position is the value captured when this row was bound; the id
                                // stored in the map at that position selects the database row.
                                String id_name = yadavariList.get(position).get("id");

                                database.deleteReminder(Integer.parseInt(id_name));

                                // The entry is removed from the in-memory list and the adapter is
                                // notified, so the list updates without querying the database
                                // again; the rows after it shift up by one and are rebound with
                                // their new positions.
                                yadavariList.remove(position);
                                notifyDataSetChanged();
                            }
                        });

                        builder.setNegativeButton("\u062e\u064a\u0631", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();

                    }
                });

                img_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same dialog layout used for adding, fills it from the database
                        // row, and saves the changes with updateReminder.
                        final Dialog dialog = new Dialog(Add_yadAvari.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_add_yadavari);
                        Typeface titleFont = Typeface.createFromAsset(getApplicationContext().getAssets(),  "yyy.ttf");
                        final TextView ed_toozihat = (TextView) dialog.findViewById(R.id.kk_toozihat);
                        final TextView ed_title    = (TextView) dialog.findViewById(R.id.kk_onvan);
                        final TextView ed_sal      = (TextView) dialog.findViewById(R.id.kk_sal);
                        final TextView ed_mah      = (TextView) dialog.findViewById(R.id.kk_mah);
                        final TextView ed_rooz     = (TextView) dialog.findViewById(R.id.kk_rooz);
                        final TextView ed_saat     = (TextView) dialog.findViewById(R.id.kk_saat);
                        final TextView ed_daghighe = (TextView) dialog.findViewById(R.id.kk_daghighe);
                        final CheckBox checkBox    = (CheckBox) dialog.findViewById(R.id.kk_tik);

                        ed_toozihat.setTypeface(titleFont);
                        ed_title.setTypeface(titleFont);
                        ed_sal.setTypeface(titleFont);
                        ed_mah.setTypeface(titleFont);
                        ed_rooz.setTypeface(titleFont);
                        ed_saat.setTypeface(titleFont);
                        ed_daghighe.setTypeface(titleFont);
                        checkBox.setTypeface(titleFont);

                        ed_toozihat.setTextColor(Color.RED);
                        ed_title.setTextColor(Color.RED);
                        ed_sal.setTextColor(Color.RED);
                        ed_mah.setTextColor(Color.RED);
                        ed_rooz.setTextColor(Color.RED);
                        ed_saat.setTextColor(Color.RED);
                        ed_daghighe.setTextColor(Color.RED);


                        // Final so that the OK handler below can pass the same id to
                        // updateReminder.
                        final String id_name = yadavariList.get(position).get("id");
                        Cursor cursor = database.getReminderById(Integer.parseInt(id_name));

                        // Fills the fields from the row found by id; if the cursor has no row, the
                        // fields keep what the layout gives them.
                        while(cursor.moveToNext()) {

                            ed_toozihat.setText(cursor.getString(1));
                            ed_title.setText(cursor.getString(2));


                            // A flag of "ok" ticks the box and hides sal, mah and rooz; any other
                            // value unticks the box and shows them. INVISIBLE keeps their space in
                            // the layout. The date fields are filled below in both cases.
                            if (cursor.getString(3).equals("ok")) {
                                checkBox.setChecked(true);
                                ed_sal.setVisibility(View.INVISIBLE);
                                ed_mah.setVisibility(View.INVISIBLE);
                                ed_rooz.setVisibility(View.INVISIBLE);
                            }  else {
                                checkBox.setChecked(false);
                                ed_sal.setVisibility(View.VISIBLE);
                                ed_mah.setVisibility(View.VISIBLE);
                                ed_rooz.setVisibility(View.VISIBLE);
                            }

                            ed_sal.setText(cursor.getString(4));
                            ed_mah.setText(cursor.getString(5));
                            ed_rooz.setText(cursor.getString(6));
                            ed_saat.setText(cursor.getString(7));
                            ed_daghighe.setText(cursor.getString(8));

                        }
                        cursor.close();

                        dialog.show();
                        // The dialog is sized to the screen minus fixed margins after it is shown;
                        // on a 1080 by 1920 display the window becomes 1040 by 1840 pixels.
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x - 40;
                        int height = size.y - 80;

                        dialog.getWindow().setLayout(width, height);

                        //Component initialization
                        ImageView img_close = (ImageView) dialog.findViewById(R.id.kk_img_close);
                        Button btn_ok = (Button) dialog.findViewById(R.id.edg_btn_ok);


                        // Registered after the fill above, so the setChecked call there does not
                        // run this listener; that is why visibility was also set directly during
                        // the fill. From here on, toggling the box shows or hides the three date
                        // fields.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (checkBox.isChecked()) {
                                    ed_sal.setVisibility(View.INVISIBLE);
                                    ed_mah.setVisibility(View.INVISIBLE);
                                    ed_rooz.setVisibility(View.INVISIBLE);
                                } else {
                                    ed_sal.setVisibility(View.VISIBLE);
                                    ed_mah.setVisibility(View.VISIBLE);
                                    ed_rooz.setVisibility(View.VISIBLE);
                                }
                            }
                        });


                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The checks run in order and stop at the first failure, each
                                // showing a long toast: title first, then toozihat, then sal
                                // unless the box is ticked. Nothing is saved until every check
                                // passes.
                                if (ed_title.getText().length() == 0) {
                                    Toast.makeText(Add_yadAvari.this, "\u0639\u0646\u0648\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                                } else if (ed_toozihat.getText().length() == 0) {
                                    Toast.makeText(Add_yadAvari.this, "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                                } else if (ed_sal.getText().length()  == 0 && checkBox.isChecked()==false) {
                                    Toast.makeText(Add_yadAvari.this, "\u0633\u0627\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                                } else if (ed_sal.getText().length() == 4 || checkBox.isChecked() ) {


                                    // mah and rooz are required only when the box is unticked;
                                    // saat and daghighe are required in both cases.
                                    if (ed_mah.getText().length() == 0 && checkBox.isChecked()==false) {
                                        Toast.makeText(Add_yadAvari.this, "\u0645\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                                    } else if (ed_rooz.getText().length() == 0 && checkBox.isChecked()==false) {
                                        Toast.makeText(Add_yadAvari.this, "\u0631\u0648\u0632 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                                    } else if (ed_saat.getText().length() == 0) {
                                        Toast.makeText(Add_yadAvari.this, "\u0633\u0627\u0639\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                                    } else if (ed_daghighe.getText().length() == 0) {
                                        Toast.makeText(Add_yadAvari.this, "\u062f\u0642\u06cc\u0642\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                                    } else {

                                        // A ticked reminder keeps date_key at 99999999 and flag
                                        // "ok"; an unticked one gets flag "no" and a key that
                                        // DateKeyUtils.toDateKey computes from the three date
                                        // fields as typed.
                                        String flagg = "no";
                                        Integer  date_key = 99999999;

                                        if (checkBox.isChecked()) {
                                            flagg = "ok" ;
                                        } else {
                                            flagg = "no" ;
                                            date_key = DateKeyUtils.toDateKey(ed_sal.getText() + "", ed_mah.getText() + "", ed_rooz.getText() + "");
                                        }

                                        // With the box ticked, sal, mah and rooz are written as 0,
                                        // whatever the hidden fields still contain.
                                        if (checkBox.isChecked()) {
                                            database.updateReminder(
                                                    Integer.parseInt(id_name),
                                                    ed_toozihat.getText() + "",
                                                    ed_title.getText() + "",
                                                    flagg,
                                                    0,
                                                    0,
                                                    0,
                                                    Integer.parseInt(ed_saat.getText() + ""),
                                                    Integer.parseInt(ed_daghighe.getText() + ""),
                                                    date_key,"no");
                                        } else {
                                            // Unticked: sal goes through Integer.parseInt, and mah
                                            // and rooz go through parseNumber. These parses and
                                            // the saat and daghighe parses throw
                                            // NumberFormatException on text that is not an
                                            // integer, since the checks above only test for
                                            // emptiness.
                                            database.updateReminder(
                                                    Integer.parseInt(id_name),
                                                    ed_toozihat.getText() + "",
                                                    ed_title.getText() + "",
                                                    flagg,
                                                    Integer.parseInt(ed_sal.getText() + ""),
                                                    parseNumber(ed_mah.getText() + ""),
                                                    parseNumber(ed_rooz.getText() + ""),
                                                    Integer.parseInt(ed_saat.getText() + ""),
                                                    Integer.parseInt(ed_daghighe.getText() + ""),
                                                    date_key,"no");
                                        }
                                        // Reloads from the database so the list shows the updated
                                        // row, then closes the dialog; after any failed check the
                                        // dialog stays open.
                                        loadItems();
                                        dialog.dismiss();
                                    }
                                } else {
                                    // Reached when the box is unticked and sal is non-empty but
                                    // not four characters long.
                                    Toast.makeText(Add_yadAvari.this, "\u0633\u0627\u0644 \u0631\u0627 \u0628\u0627\u06cc\u062f 4 \u0631\u0642\u0645\u06cc \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                return view;
            }
        };

        // Setting the adapter on every loadItems call makes the list show the freshly read rows.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> lv, View arg1, int position, long id) {


            }
        });

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yad_avari);

        // The helper is created here, before onResume, which runs after onCreate, calls loadItems
        // and relies on it.
        database = new DatabaseHelper(this);

        listView  = (ListView)findViewById(R.id.lv_yadavarii);
        titleView = (TextView) findViewById(R.id.title_yadavarii);

        // Kept in the field so the add dialog below can reuse it.
        titleFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        titleView.setTypeface(titleFont);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an add dialog on the same layout as the edit dialog; a valid OK inserts a
                // new reminder with insertReminder.
                final Dialog dialog = new Dialog(Add_yadAvari.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // This size is set before the content and is replaced by the screen-based size
                // below once the dialog is shown.
                dialog.getWindow().setLayout(600, 400);
                dialog.setContentView(R.layout.layout_add_yadavari);



                final TextView ed_toozihat = (TextView) dialog.findViewById(R.id.kk_toozihat);
                final TextView ed_title    = (TextView) dialog.findViewById(R.id.kk_onvan);
                final TextView ed_sal      = (TextView) dialog.findViewById(R.id.kk_sal);
                final TextView ed_mah      = (TextView) dialog.findViewById(R.id.kk_mah);
                final TextView ed_rooz     = (TextView) dialog.findViewById(R.id.kk_rooz);
                final TextView ed_saat     = (TextView) dialog.findViewById(R.id.kk_saat);
                final TextView ed_daghighe = (TextView) dialog.findViewById(R.id.kk_daghighe);
                final CheckBox checkBox    = (CheckBox) dialog.findViewById(R.id.kk_tik);

                ed_toozihat.setTypeface(titleFont);
                ed_title.setTypeface(titleFont);
                ed_sal.setTypeface(titleFont);
                ed_mah.setTypeface(titleFont);
                ed_rooz.setTypeface(titleFont);
                ed_saat.setTypeface(titleFont);
                ed_daghighe.setTypeface(titleFont);
                checkBox.setTypeface(titleFont);


                // Date fields are prefilled from dateutils.CurrentDate so an unticked reminder
                // defaults to the values it returns.
                ed_sal.setText(CurrentDate.getYear()+"");
                ed_mah.setText(CurrentDate.getMonth()+"");
                ed_rooz.setText(CurrentDate.getDay()+"");


                dialog.show();
                // Same sizing as the edit dialog: screen width minus 40 and height minus 80
                // pixels.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width =  size.x - 40;
                int height = size.y - 80;

                dialog.getWindow().setLayout(width, height);

                //Component initialization
                ImageView img_close = (ImageView) dialog.findViewById(R.id.kk_img_close);
                Button btn_ok = (Button) dialog.findViewById(R.id.edg_btn_ok);


                // Toggling the box hides or shows the date fields. The box and fields start in
                // whatever state the layout declares, since this handler does not set them.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (checkBox.isChecked()) {
                            ed_sal.setVisibility(View.INVISIBLE);
                            ed_mah.setVisibility(View.INVISIBLE);
                            ed_rooz.setVisibility(View.INVISIBLE);
                        } else {
                            ed_sal.setVisibility(View.VISIBLE);
                            ed_mah.setVisibility(View.VISIBLE);
                            ed_rooz.setVisibility(View.VISIBLE);
                        }
                    }
                });


                    // Same validation order and messages as the edit dialog; the only difference
                    // is that a valid entry is inserted instead of updated.
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                         @Override
                           public void onClick(View v) {
                             if (ed_title.getText().length() == 0) {
                                 Toast.makeText(Add_yadAvari.this, "\u0639\u0646\u0648\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                             } else if (ed_toozihat.getText().length() == 0) {
                                 Toast.makeText(Add_yadAvari.this, "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                           } else if (ed_sal.getText().length()  == 0 && checkBox.isChecked()==false) {
                                 Toast.makeText(Add_yadAvari.this, "\u0633\u0627\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                            } else if (ed_sal.getText().length() == 4 || checkBox.isChecked() ) {


                          if (ed_mah.getText().length() == 0 && checkBox.isChecked()==false) {
                            Toast.makeText(Add_yadAvari.this, "\u0645\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                        } else if (ed_rooz.getText().length() == 0 && checkBox.isChecked()==false) {
                            Toast.makeText(Add_yadAvari.this, "\u0631\u0648\u0632 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                        } else if (ed_saat.getText().length() == 0) {
                            Toast.makeText(Add_yadAvari.this, "\u0633\u0627\u0639\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                        } else if (ed_daghighe.getText().length() == 0) {
                            Toast.makeText(Add_yadAvari.this, "\u062f\u0642\u06cc\u0642\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_LONG).show();
                        } else {
                            String flagg = "no";
                            // As in the edit flow, 99999999 remains the key only for ticked
                            // reminders.
                            Integer  date_key=99999999;

                            if (checkBox.isChecked()) {
                                flagg = "ok" ;
                            } else {
                                flagg = "no" ;
                                date_key = DateKeyUtils.toDateKey(ed_sal.getText() + "", ed_mah.getText() + "", ed_rooz.getText() + "");
                            }

                            // Ticked reminders are inserted with 0 for sal, mah and rooz, so the
                            // prefilled CurrentDate values are dropped.
                            if (checkBox.isChecked()) {
                                database.insertReminder(
                                        ed_toozihat.getText() + "",
                                        ed_title.getText() + "",
                                        flagg,
                                        0,
                                        0,
                                        0,
                                        Integer.parseInt(ed_saat.getText() + ""),
                                        Integer.parseInt(ed_daghighe.getText() + ""),
                                        date_key,"no");
                            } else {
                                // Unticked: the typed or prefilled date parts are parsed and
                                // stored with the key from toDateKey; text that is not an integer
                                // throws NumberFormatException.
                                database.insertReminder(
                                        ed_toozihat.getText() + "",
                                        ed_title.getText() + "",
                                        flagg,
                                        Integer.parseInt(ed_sal.getText() + ""),
                                        parseNumber(ed_mah.getText() + ""),
                                        parseNumber(ed_rooz.getText() + ""),
                                        Integer.parseInt(ed_saat.getText() + ""),
                                        Integer.parseInt(ed_daghighe.getText() + ""),
                                        date_key,"no");
                            }
                            // Rebuilds the list from the database so the new row appears, then
                            // closes the dialog.
                            loadItems();
                            dialog.dismiss();
                        }
                    } else {
                        Toast.makeText(Add_yadAvari.this, "\u0633\u0627\u0644 \u0631\u0627 \u0628\u0627\u06cc\u062f 4 \u0631\u0642\u0645\u06cc \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this activity, so the list also picks up
        // changes made elsewhere while it was in the background.
        loadItems();
    }

}
