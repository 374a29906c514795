/*
 * Stand-in for the support library's AppCompatActivity, which no served package provides:
 * a plain framework Activity, whose theme gives the action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
