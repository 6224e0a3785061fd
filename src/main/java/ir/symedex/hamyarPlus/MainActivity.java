/*
 * Serves as the home screen. On every creation it first makes sure the notification row exists,
 * then may jump straight to the class list. It then schedules the repeating broadcast to
 * MyReceiver and sets fonts, a dated title and the navigation buttons.
 */
package ir.symedex.hamyarPlus;

import dateutils.CurrentDate;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class MainActivity extends Activity {
    private Button allClassesButton;
    private Button backupButton;
    private Button aboutButton;
    DatabaseHelper db;

    public void bt_all_cls_go(View view) {
        Intent all = new Intent(MainActivity.this, All_class.class);
        startActivity(all);

    }

    public void bt_go_to_Afzoodan_click(View view) {
        Intent go = new Intent(MainActivity.this, Afzoodan.class);
        startActivity(go);
    }

    public void daneshjooha_click(View view) {
        Toast.makeText(this, "daneshAmozan", Toast.LENGTH_LONG).show();
        Intent go = new Intent(MainActivity.this, Daneshjooyane_class.class);
        startActivity(go);
    }

    /**
     * Calls clearNotifDate on the database that MyReceiver checks through getStatusOfNotif and
     * setDateOfNotif before posting its daily class notification.
     */
    public void clrbt(View view) {
        db.clearNotifDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DatabaseHelper(this);
        backupButton = (Button) findViewById(R.id.bt_backup_restore);
        aboutButton = (Button) findViewById(R.id.bt_about);

        // Runs before the alarm is scheduled, so the row is in place before MyReceiver's first
        // tick about nine seconds later.
        db.ensureNotiRow();

        // The flag is reset before the list opens, so the next creation of this screen does not
        // open it again.
        if (AppFlags.reopenClassList) {
            AppFlags.reopenClassList = false;
            Intent i = new Intent(MainActivity.this, All_class.class);
            startActivity(i);
        }

        // repeating alarm that triggers MyReceiver
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, 9);

        Intent intent = new Intent(this, MyReceiver.class);
        // Request code 0 with the same intent gives an equal PendingIntent each time. Setting the
        // alarm again therefore replaces the earlier one rather than adding a second.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);

        // This is an inexact repeat: the first tick comes about nine seconds from now, then
        // roughly every 5000 ms. The system may shift or batch the ticks.
        am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                cal.getTimeInMillis(),
                5000L,
                pi
        );

        TextView txtTitle = (TextView) findViewById(R.id.ttt_titleer);
        allClassesButton = (Button) findViewById(R.id.bt_all_cls);
        afzoodanButton = (Button) findViewById(R.id.bt_go_to_Afzoodan);

        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        allClassesButton.setTypeface(face);
        afzoodanButton.setTypeface(face);
        txtTitle.setTypeface(face);
        backupButton.setTypeface(face);
        aboutButton.setTypeface(face);

        // The title joins the app name with the day name, day number and month name taken from
        // CurrentDate.
        txtTitle.setText("همیارپلاس -" + CurrentDate.getDayName() + " " + CurrentDate.getDay() + " " + CurrentDate.getMonthName());

        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(MainActivity.this, Backup_restore.class);
                MainActivity.this.startActivity(i1);
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(MainActivity.this, Darbare.class);
                MainActivity.this.startActivity(i1);
            }
        });
    }

    /**
     * Declared after the methods but still an ordinary field. onCreate assigns it before setting
     * its font.
     */
    private Button afzoodanButton;
}
