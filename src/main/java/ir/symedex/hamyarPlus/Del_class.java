/*
 * Confirmation screen for deleting one class, whose id arrives as the string extra "id". The yes
 * button calls deleteClass. On success it sets a shared static flag and brings MainActivity to the
 * front, clearing the screens above it. On failure it shows an error toast and stays. The no
 * button just closes this screen. Both listeners are attached only when extras exist, so without
 * extras neither button does anything.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Del_class extends Activity {

    private DatabaseHelper database;//database

    private Integer classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_class);
        database=new DatabaseHelper(this);

        TextView title=(TextView)findViewById(R.id.lbl_delc_title);
        Button bale=(Button)findViewById(R.id.btn_delc_bale);
        Button kheyr=(Button)findViewById(R.id.btn_delc_kheyr);

        Typeface yekan = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        title.setTypeface(yekan);
        bale.setTypeface(yekan);
        kheyr.setTypeface(yekan);


        Bundle extras=getIntent().getExtras();
        if (extras!=null){
            // parseInt throws on a null or non-numeric id, so the caller must send the class id as
            // a numeric string.
            classId=Integer.parseInt(extras.getString("id"));



            bale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // deleteClass reports success as a boolean. On false the user stays here and
                    // can try again.
                    if (database.deleteClass(classId)){
                        Intent intent=new Intent(Del_class.this,MainActivity.class);
                        // The static flag is set before startActivity, so anything that reads it
                        // afterwards sees true. FLAG_ACTIVITY_CLEAR_TOP removes the activities
                        // above an existing MainActivity in the task instead of stacking a new one
                        // on top.
                        AppFlags.reopenClassList = true;
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Toast.makeText(Del_class.this,"کلاس حذف شد",Toast.LENGTH_LONG).show();
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(Del_class.this,"خطا در انجام عملیات دوباره امتحان کنید",Toast.LENGTH_LONG).show();
                    }
                }
            });


            kheyr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing returns to the previous screen with the database unchanged.
                    finish();
                }
            });
        }

    }
}
