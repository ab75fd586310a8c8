/*
 * Decides whether and how to show an update prompt for the server response held in `update`. When
 * `ready` is false it re-posts itself through RetryRunnable after two seconds. Otherwise it parses
 * the details' type: type 0 only marks the shared UpdateState as dismissed, and a matching layout
 * resource in the app package hands the work to HttpResponse.showDialog. Failing that, it inflates
 * R.layout.dialog_update, sizes it to the screen and wires type 1 to DownloadClickListener and
 * ExitClickListener, or type 2 to DismissClickListener and CloseClickListener. Each listener
 * receives this runnable so it can reach its fields.
 */
package game.core.main.main.ui.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.stats.EventReporter;
import com.tz.qqdzz.mig.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import game.core.main.main.state.UpdateState;
import game.core.main.update.common.ActivityLifecycle;
import game.core.main.update.common.MainThread;
import game.core.main.update.util.DisplayUtils;

public class DialogRunnable implements Runnable {
    public final HttpResponse update;
    public final boolean ready;
    public final Activity activity;
    /**
     * Download-side state read back through this runnable by ExitClickListener; its flag records
     * whether an installable file was found, and its file path feeds the apk path check here and
     * the install path set on exit.
     */
    public final AdError download;

    public DialogRunnable(HttpResponse update, boolean ready, Activity activity, AdError download) {
        this.update = update;
        this.ready = ready;
        this.activity = activity;
        this.download = download;
    }

    @Override
    public void run() {
        // RetryRunnable receives this same instance, so the retry keeps the same update, activity
        // and download, since all fields are final.
        if (!ready) {
            // Not ready yet: try again later
            MainThread.postDelayed(new RetryRunnable(this), 2000L);
            return;
        }
        // readDetails is called again at each use rather than cached; if either null check fails,
        // the method ends without any dialog or state change.
        if (HttpResponse.readDetails(update) != null) {
            if (HttpResponse.readDetails(update).getType() != null) {
                // Integer.parseInt throws NumberFormatException for a non-numeric type string, and
                // nothing here catches it.
                int type = Integer.parseInt(HttpResponse.readDetails(update).getType());
                // Type 0 shows nothing and sets the same dismissed flag that the dismiss listener
                // sets when a shown dialog closes.
                if (type == 0) {
                    UpdateState.getInstance().setDismissed(true);
                    return;
                }
                Resources resources = activity.getResources();
                String packageName = activity.getPackageName();
                // getIdentifier returns 0 when no resource of that name and type exists in this
                // package, so a positive value means that resource is present and
                // HttpResponse.showDialog takes over with it.
                int identifier = resources.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 53), packageName);
                if (identifier > 0) {
                    HttpResponse.showDialog(update, activity, identifier, download, type);
                    return;
                }
                LinearLayout installLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
                ImageView iconImage = (ImageView) installLayout.findViewById(R.id.cpu);
                TextView titleText = (TextView) installLayout.findViewById(R.id.tv_tittle);
                TextView descText = (TextView) installLayout.findViewById(R.id.tv_desc);
                TextView cancelBtn = (TextView) installLayout.findViewById(R.id.tv_left_btn);
                TextView confirmBtn = (TextView) installLayout.findViewById(R.id.tv_right_btn);
                ProgressBar progressBar = (ProgressBar) installLayout.findViewById(R.id.tv_bar);
                final Dialog dialog = new Dialog(activity, R.style.dialog_update_theme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the back key does not close the prompt; the buttons'
                // listeners decide how it ends.
                dialog.setCancelable(false);
                // Starts from DisplayUtils.dp for 300 and clamps to 90% of the screen: with a
                // result of 900 on a 720 pixel wide screen, width becomes 720 * 9 / 10 = 648.
                int width = DisplayUtils.dp(activity, 300.0F);
                if (dialog.getWindow() != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (width > displayMetrics.widthPixels) {
                        width = (displayMetrics.widthPixels * 9) / 10;
                    }
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                dialog.setContentView(installLayout, lp);
                PackageManager pm = activity.getPackageManager();
                ApplicationInfo app = activity.getApplicationInfo();
                // The header image shows the host app's own icon.
                Drawable drawable = pm.getApplicationIcon(app);
                iconImage.setImageDrawable(drawable);
                titleText.setText(Base64DecryptUtils.decrypt(new byte[]{}, 210));
                // Scrolling movement lets long release notes scroll inside the fixed-width text
                // view.
                descText.setMovementMethod(ScrollingMovementMethod.getInstance());
                descText.setText(HttpResponse.readDetails(this.update).getDesc());
                // Any nonzero type other than 1 or 2 reaches the final else and returns with the
                // dialog built but never shown and no event reported.
                if (type == 1) {
                    String filePath = download.getFilePath();
                    String apkPath = ActivityLifecycle.withSuffix(HexDecryptUtils.decrypt(new byte[]{}, 35), filePath, "");
                    // An empty path or a missing file falls to the else branch; when the file
                    // exists, the flag is set, the path becomes the button tag for its listener
                    // and progress shows full.
                    if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                        download.setFlag(true);
                        cancelBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 21));
                        cancelBtn.setTag(apkPath);
                        progressBar.setProgress(100);
                    } else {
                        // Without a file the flag always ends false, but the caption depends on
                        // its earlier value, so a file found before but now gone gets a different
                        // label from a first visit.
                        if (download.isFlagSet()) {
                            download.setFlag(false);
                            cancelBtn.setText(Base64DecryptUtils.decrypt(new byte[]{}, 45));
                        } else {
                            download.setFlag(false);
                            cancelBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 112));
                        }
                    }
                    // The left button's listener gets the title and progress views so it can
                    // update them; the right button exits through ExitClickListener.
                    cancelBtn.setOnClickListener(new DownloadClickListener(this, cancelBtn, titleText, progressBar, type));
                    confirmBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 187));
                    confirmBtn.setOnClickListener(new ExitClickListener(this, type));
                } else if (type == 2) {
                    // Same file check as type 1 with a different prefix string; the listeners here
                    // receive the dialog itself instead of the title view.
                    String filePath = download.getFilePath();
                    String apkPath = ActivityLifecycle.withSuffix(Base64DecryptUtils.decrypt(new byte[]{}, 50), filePath, "");
                    if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                        progressBar.setProgress(100);
                        cancelBtn.setText(Base64DecryptUtils.decrypt(new byte[]{}, 82));
                        download.setFlag(true);
                        cancelBtn.setTag(apkPath);
                    } else {
                        if (download.isFlagSet()) {
                            cancelBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 44));
                            download.setFlag(false);
                        } else {
                            cancelBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 9));
                            download.setFlag(false);
                        }
                    }
                    cancelBtn.setOnClickListener(new DismissClickListener(this, dialog, cancelBtn, progressBar, type));
                    confirmBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 129));
                    confirmBtn.setOnClickListener(new CloseClickListener(this, type, dialog));
                } else {
                    return;
                }
                // The type goes into the event's extras, so both types report under one event
                // name.
                Map<String, Object> extras = new HashMap<>();
                extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 15), type);
                EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 131), extras);
                dialog.show();
                // Attached after show(), yet it still runs on any later dismissal and sets the
                // shared dismissed flag.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        UpdateState.getInstance().setDismissed(true);
                    }
                });
            }
        }
    }
}
