/*
 * Shows one reminder picked by the "id" extra. It walks every row of getAllReminders, and the
 * first row whose column 0 equals that id as a string fills the three text views.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

public class Show_reminder extends Activity {
    DatabaseHelper db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_reminder);

        TextView tarikh = (TextView) findViewById(R.id.tv_tarikh_sh);
        TextView title = (TextView) findViewById(R.id.tv_titr_sh);
        TextView matn = (TextView) findViewById(R.id.tv_matn_sh);

        Bundle ex = getIntent().getExtras();
        if (ex != null) {
            // Prefixing "" turns a missing extra into the text "null" instead of a null reference.
            String wantedId = "" + ex.getString("id");
            db = new DatabaseHelper(this);
            Cursor rem = db.getAllReminders();
            // find the reminder with the requested id
            while (rem.moveToNext()) {
                String id = "" + rem.getString(0);
                if (id.equals(wantedId)) {
                    // Columns 4, 5 and 6 are joined by slashes, and 7 and 8 by a colon, so
                    // 1,2,3,4,5 shows as "1/2/3  4:5".
                    tarikh.setText(rem.getString(4) + "/" + rem.getString(5) + "/" + rem.getString(6) + "  " + rem.getString(7) + ":" + rem.getString(8));
                    title.setText("" + rem.getString(2));
                    matn.setText("" + rem.getString(1));
                    // break keeps the first match if ids repeat.
                    break;
                }
            }
            rem.close();
            db.close();
        }
    }
}
