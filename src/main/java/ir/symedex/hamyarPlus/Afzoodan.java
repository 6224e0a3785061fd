/*
 * Menu screen that applies the yyy.ttf font to its buttons and title and opens one of four
 * activities: Add_class, Add_dars, Add_uni or Add_yadAvari.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Afzoodan extends Activity {
    private Button addClassButton;
    private Button addUniButton;
    private Button addDarsButton;
    private Button addYadavarClassButton;
    private TextView titleLabel;

    /**
     * Each click method is public, returns void and takes one View, the signature Android requires
     * for handlers named in a layout's onClick attribute; this class sets no listeners itself.
     * Each method starts its target activity with an explicit Intent and leaves this activity on
     * the back stack.
     */
    public void bt_add_add_class_click(View view) {
        Intent intent = new Intent(this, Add_class.class);
        startActivity(intent);
    }

    public void bt_add_add_dars_click(View view) {
        Intent intent = new Intent(this, Add_dars.class);
        startActivity(intent);
    }

    public void bt_add_add_uni_click(View view) {
        Intent intent = new Intent(this, Add_uni.class);
        startActivity(intent);
    }

    public void bt_add_add_yadavari_click(View view) {
        Intent intent = new Intent(this, Add_yadAvari.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afzoodan);

        // The buttons are looked up only to set their typeface; their clicks go through the public
        // methods above.
        addClassButton = (Button)findViewById(R.id.bt_add_add_class);
        addUniButton  = (Button)findViewById(R.id.bt_add_add_uni);
        addDarsButton = (Button)findViewById(R.id.bt_add_add_dars);
        addYadavarClassButton = (Button)findViewById(R.id.bt_add_yadavar_class);
        titleLabel = (TextView)findViewById(R.id.lbl_add_add_title);

        Typeface titleFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "yyy.ttf");
        addClassButton.setTypeface(titleFont);
        addUniButton.setTypeface(titleFont);
        addDarsButton.setTypeface(titleFont);
        addYadavarClassButton.setTypeface(titleFont);
        titleLabel.setTypeface(titleFont);
    }
}
