/*
 * An activity that reports input problems as short toasts through showError. When run, two of its
 * Runnables show fixed string resources for the account and password checks, and the third shows
 * whatever idCardResult holds at that moment. loginListener is static, so it is shared by every
 * instance of the activity.
 */
package app.sdk.core.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.tz.qqdzz.mig.R;

public class AdError extends Activity {
    public interface LoginListener {
        void onLoginSuccess(String account);
    }

    public static LoginListener loginListener;
    public Handler handler;
    public ProgressDialog progressDialog;
    public String idCardResult;

    public Runnable checkAccount = new Runnable() {
        @Override
        public void run() {
            showError(getString(R.string.screens_check_account));
        }
    };

    public Runnable checkPassword = new Runnable() {
        @Override
        public void run() {
            showError(getString(R.string.screens_check_password));
        }
    };

    public Runnable checkVerifyCode = new Runnable() {
        @Override
        public void run() {
            // Reads idCardResult when the Runnable runs, not when it is created, so the field has
            // to be set before the Runnable is run.
            showError(idCardResult);
        }
    };

    public void showError(String message) {
        // Uses this activity as the toast's context, and it shows for the short duration.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
