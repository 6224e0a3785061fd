package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the old support library's screen base class (under its shrunk name), which no
 * registry here serves. Every screen of the app extends it; the work is Activity's.
 */
public class d extends Activity {
}
