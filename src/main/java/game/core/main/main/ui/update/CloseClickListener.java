/*
 * A click handler that only dismisses the dialog it was built with; it starts no download or
 * install.
 */
package game.core.main.main.ui.update;

import android.app.Dialog;
import android.view.View;

/** Closes the optional update. */
public class CloseClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public CloseClickListener(DialogRunnable runnable, int type, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
