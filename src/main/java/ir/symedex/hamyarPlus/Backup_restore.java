/*
 * Copies the app's SQLite file database.db to an Ostadyar folder on external storage, and copies
 * it back on request. The save button first makes sure the folder exists, then copies the live
 * file to the backup. The get button copies the other way and overwrites the live file. Both
 * handlers pick the storage root the same way, so they resolve to the same backup path. A copy
 * happens only when the live database file exists, and any exception is reported with a failure
 * toast.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class Backup_restore extends Activity {

    DatabaseHelper database;//database

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        database = new DatabaseHelper(this);
        TextView title=(TextView)findViewById(R.id.ttt_title_poshtiban);
        Button save = (Button) findViewById(R.id.btn_get_backup);
        Button get = (Button) findViewById(R.id.btn_restore);
        Typeface yekan = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        save.setTypeface(yekan);
        get.setTypeface(yekan);
        title.setTypeface(yekan);



        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //creating path for backup
                try {
                    // Uses the SECONDARY_STORAGE environment variable when it is set, otherwise
                    // the primary external storage path. The else branch reads the same variable
                    // again, so it yields the same value.
                    String s = System.getenv("SECONDARY_STORAGE");
                    if (s == null) {
                        s = Environment.getExternalStorageDirectory().getAbsolutePath();
                    } else {
                        s = System.getenv("SECONDARY_STORAGE");
                    }
                    // The folder must exist before the copy, because FileOutputStream does not
                    // create missing parent directories. Errors here are swallowed, so a failed
                    // mkdir only shows up as the copy's failure toast.
                    File file = new File(s,"Ostadyar");

                    if (!file.exists()) {//if dir not exists
                        file.mkdir();//create
                    }

                } catch (Exception ex) {

                }

                //getting backup in path
                try {
                    //dir sdcard
                    String s = System.getenv("SECONDARY_STORAGE");
                    if (s == null) {
                        s = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                    else {
                        s = System.getenv("SECONDARY_STORAGE");
                    }

                    File sd = new File(s);
                    File data = Environment.getDataDirectory();

                    //define path of database and destination
                    String currentDBPath = "//data/"+getApplicationContext().getPackageName()+"/databases/database.db";
                    String backupDBPath = "/Ostadyar/database.db";
                    // The relative path is resolved under getDataDirectory. With /data as that
                    // directory, this gives /data/data/<package>/databases/database.db.
                    File currentDB = new File(data, currentDBPath);
                    File backupDB = new File(sd, backupDBPath);

                    // When the live database file is missing, nothing is copied and no toast
                    // appears.
                    if (currentDB.exists()) {
                        // Try-with-resources closes both channels even if the copy throws.
                        // FileOutputStream truncates the backup first, so transferFrom from
                        // position 0 for src.size() bytes leaves an exact copy.
                        try (FileChannel src = new FileInputStream(currentDB).getChannel();
                             FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                            dst.transferFrom(src, 0, src.size());
                        }
                        Toast.makeText(getApplicationContext(),"پشتیبان گیری انجام شد",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure, such as unwritable storage, lands here.
                    Toast.makeText(getApplicationContext(),"پشتیبان گیری با خطا مواجه شد",Toast.LENGTH_SHORT).show();
                }


            }
        });

        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The root must be resolved exactly as in save, or the restore would look for
                    // the backup in a different place.
                    String s = System.getenv("SECONDARY_STORAGE");
                    if (s == null) {
                        s = Environment.getExternalStorageDirectory().getAbsolutePath();
                    } else {
                        s = System.getenv("SECONDARY_STORAGE");
                    }
                    File sd = new File(s);
                    File data = Environment.getDataDirectory();

                        String currentDBPath ="//data/"+getApplicationContext().getPackageName()+"/databases/database.db";
                        String backupDBPath = "/Ostadyar/database.db";
                        File currentDB = new File(data, currentDBPath);
                        File backupDB = new File(sd, backupDBPath);
                        // The check is on the live file, not the backup. A missing backup makes
                        // FileInputStream throw, which leads to the failure toast below.
                        if (currentDB.exists()) {
                            // The direction is reversed: the backup is the source and the live
                            // database is truncated and overwritten.
                            try (FileChannel src = new FileInputStream(backupDB).getChannel();
                                 FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                                dst.transferFrom(src, 0, src.size());
                            }
                            Toast.makeText(getApplicationContext(), "بازیابی اطلاعات با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                        }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "بازیابی اطلاعات با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
