/*
 * An Activity subclass that adds no members; it only names the type here.
 */
package sdk.ui.base;

import android.app.Activity;

public class AdManager extends Activity {
}
