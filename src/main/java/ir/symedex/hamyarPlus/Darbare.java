/*
 * Shows a static screen from activity_darbare and applies the asset font yyy.ttf to its text
 * views.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Darbare extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darbare);
        // Only the ids asd1 and asd4 through asd10 are looked up, so only these eight views get
        // the font.
        TextView darbare1 =(TextView)findViewById(R.id.asd1);
        TextView darbare10 =(TextView)findViewById(R.id.asd4);
        TextView darbare11 =(TextView)findViewById(R.id.asd5);
        TextView darbare12 =(TextView)findViewById(R.id.asd6);
        TextView darbare13 =(TextView)findViewById(R.id.asd7);
        TextView darbare14 =(TextView)findViewById(R.id.asd8);
        TextView darbare15 =(TextView)findViewById(R.id.asd9);
        TextView darbare16 =(TextView)findViewById(R.id.asd10);
        Typeface yekan = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        darbare1.setTypeface(yekan);
        darbare10.setTypeface(yekan);
        darbare11.setTypeface(yekan);
        darbare12.setTypeface(yekan);
        darbare13.setTypeface(yekan);
        darbare14.setTypeface(yekan);
        darbare15.setTypeface(yekan);
        darbare16.setTypeface(yekan);
    }
}
