/*
 * Handles the exit button that DialogRunnable wires for type 1: it reports one of two events
 * depending on whether an installable file was flagged, copies the download file path into the
 * update details, then finishes the activity and ends the process.
 */
package game.core.main.main.ui.update;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.stats.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class ExitClickListener implements View.OnClickListener {
    public final DialogRunnable runnable;
    public final int type;

    public ExitClickListener(DialogRunnable runnable, int type) {
        this.runnable = runnable;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at click time, so any change since the dialog opened decides which
        // event is reported.
        if (runnable.download.isFlagSet()) {
            Map<String, Object> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{},77), type);
            EventReporter.report(HexDecryptUtils.decrypt(new byte[]{},45), params);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{},102), type);
            EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{},246), params);
        }
        if (runnable.update.details != null) {
            runnable.update.details.setInstallPath(runnable.download.getFilePath());
        }
        // Close the activity and terminate the process
        runnable.activity.finish();
        System.exit(0);
    }
}
