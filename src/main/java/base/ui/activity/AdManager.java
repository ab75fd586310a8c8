/*
 * Declares an Activity subclass that adds no members of its own.
 */
package base.ui.activity;

import android.app.Activity;

public class AdManager extends Activity {
}
