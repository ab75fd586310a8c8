/*
 * Sets a view's click listener; a null view is skipped, and a null listener clears any existing
 * one.
 */
package adsdk.click;

import android.view.View;

public class ViewClickHelper {

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
