/*
 * Finds the launcher activity from the package manager's launch intent and builds it through
 * Robolectric's full setup. It then prints the activity's simple name followed by each visible
 * text view in the window, depth first.
 */
package ir.symedex.hamyarPlus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: launches the launcher activity as the launcher does and prints
 * what the home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent's component. asSubclass throws
        // ClassCastException if the class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, launch).setup().get();
        StringBuilder shown = new StringBuilder(home.getClass().getSimpleName()).append('\n');
        print(home.getWindow().getDecorView(), shown);
        System.out.print(shown);
    }

    private static void print(View view, StringBuilder out) {
        // Only a TextView's own visibility is checked. Buttons count as TextViews and are printed.
        // Groups are walked whatever their visibility, so a visible label inside a hidden group is
        // still printed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append("  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
