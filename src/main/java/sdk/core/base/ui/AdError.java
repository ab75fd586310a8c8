/*
 * Activity base with a toast helper and three Runnables, which toast the account-check text, the
 * password-check text and the current idCardResult. registerListener is a static slot that callers
 * fill.
 */
package sdk.core.base.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.tz.qqdzz.mig.R;

public class AdError extends Activity {
    public interface RegisterListener {
        void bind(String account);
    }

    /**
     * Static, so one listener is shared by all instances and can outlive any single activity.
     */
    public static RegisterListener registerListener;
    public Handler handler;
    public ProgressDialog progressDialog;
    public String idCardResult;

    public Runnable checkAccount = new Runnable() {
        @Override
        public void run() {
            showMessage(getString(R.string.screens_check_account));
        }
    };

    public Runnable checkPassword = new Runnable() {
        @Override
        public void run() {
            showMessage(getString(R.string.screens_check_password));
        }
    };

    public Runnable checkIdCard = new Runnable() {
        @Override
        public void run() {
            // Reads idCardResult when it runs, not when it is created, so set the field before
            // posting this.
            showMessage(idCardResult);
        }
    };

    public void showMessage(String message) {
        // Uses this activity as the toast's context.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
