/*
 * A click handler for the optional update that uses the same download-or-install choice as
 * DownloadClickListener.handle, and also dismisses the dialog when the click installs.
 */
package game.core.main.main.ui.update;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;


/** The optional update's download button: downloads, or installs and closes the window once the apk is there. */
public class DismissClickListener implements View.OnClickListener {
    private final DialogRunnable runnable;
    private final Dialog dialog;
    private final TextView button;
    private final ProgressBar bar;

    public DismissClickListener(DialogRunnable runnable, Dialog dialog, TextView button, ProgressBar bar, int type) {
        this.runnable = runnable;
        this.dialog = dialog;
        this.button = button;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // This is the same test handle uses to pick installing: the apk is flagged present and the
        // button carries its path. Only then is the dialog closed, so a download click leaves it
        // open to show progress.
        boolean installing = runnable.download.isFlagSet() && button.getTag() != null;
        DownloadClickListener.handle(runnable, button, bar);
        if (installing)
            dialog.dismiss();
    }
}
