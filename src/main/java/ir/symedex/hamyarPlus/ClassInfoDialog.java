/*
 * Shows a dialog with the details of one tbl_class row, looked up by its id. show inflates the
 * layout and applies a font loaded from assets to six text views. It then reads the row through
 * DatabaseHelper.getClassById and fills five of those views with fixed Persian labels joined to
 * column values. The cursor and helper are closed before the dialog is displayed, so the open
 * dialog keeps only the strings already set.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

public class ClassInfoDialog {
    private DatabaseHelper mDBHelper;

    public void show(Activity activity,final Integer id) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Cancelling stays off while the views are filled and is switched back on after show, so
        // only the finished dialog can be dismissed with back or an outside touch.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_cu);

        mDBHelper=new DatabaseHelper(activity);

        TextView textView1 = (TextView) dialog.findViewById(R.id.head_tv_vu);
        TextView textView2 = (TextView) dialog.findViewById(R.id.uni_class);
        TextView textView3 = (TextView) dialog.findViewById(R.id.rooz_saat);
        TextView textView4 = (TextView) dialog.findViewById(R.id.dars1);
        TextView textView5 = (TextView) dialog.findViewById(R.id.sal_term);
        TextView textView6 = (TextView) dialog.findViewById(R.id.tozihat21);

        // Typeface.createFromAsset throws if the font file is absent from assets, before any
        // database work starts.
        Typeface custom_font = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), "yyy.ttf");
        textView1.setTypeface(custom_font);
        textView2.setTypeface(custom_font);
        textView3.setTypeface(custom_font);
        textView4.setTypeface(custom_font);
        textView5.setTypeface(custom_font);
        textView6.setTypeface(custom_font);

        // The id is the table's primary key, so the loop runs at most once; with no matching row
        // it never runs, and the views keep whatever the layout gives them.
        Cursor cursor = mDBHelper.getClassById(id);
        while (cursor.moveToNext()) {
            // Columns are read by position in the order onCreate declares them: 1 uni, 2 class, 4
            // rooz, 5 saat, 6 ta, 7 dars, 8 sal, 9 term, 10 tozihat, with 3 (rooz_int) skipped.
            // Reordering that schema shifts every label here.
            String a1 = "مدرسه" + " ";
            a1 = a1 + cursor.getString(1);
            a1 = a1 + " ";
            a1 = a1 + "کلاس";
            a1 = a1 + " ";
            a1 = a1 + cursor.getString(2);
            textView2.setText(a1);

            String a2 = cursor.getString(4) + " ";
            a2 = a2 + "ها";
            a2 = a2 + " ";
            a2 = a2 + "ساعت";
            a2 = a2 + " ";
            a2 = a2 + cursor.getString(5);
            a2 = a2 + " ";
            a2 = a2 + "الی";
            a2 = a2 + " ";
            a2 = a2 + cursor.getString(6);
            textView3.setText(a2);

            String a3 = "درس" + " ";
            a3 = a3 + cursor.getString(7);
            textView4.setText(a3);

            String a5 = "سال" + " ";
            a5 = a5 + cursor.getString(8);
            a5 = a5 + " ";
            a5 = a5 + "ترم";
            a5 = a5 + " ";
            a5 = a5 + cursor.getString(9);

            textView5.setText(a5);
            String a6 = cursor.getString(10);
            textView6.setText(a6);

        }
        // Both are closed before show because nothing in the dialog reads the database after this
        // point.
        cursor.close();
        mDBHelper.close();
        dialog.show();
        dialog.setCancelable(true);

    }
}
