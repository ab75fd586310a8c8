/*
 * A WorkManager job that, when run, posts work to the UI thread to show a non-cancelable dialog
 * over the current foreground activity; tapping its button ends the process. doWork returns
 * success right after posting, so the result does not say whether the dialog appeared. showDialog
 * runs later on the UI handler and does nothing when there is no live activity. The dialog is
 * sized to 80% of the screen width.
 */
package app.idcard.feature.ad.work;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import app.idcard.core.base.util.Logger;
import app.idcard.core.base.util.UiHandler;
import app.idcard.core.common.context.AppLifecycle;

public class ExitDialogWorker extends Worker {

    public ExitDialogWorker(Context context, WorkerParameters params) {
        super(context, params);
        HexDecryptUtils.decrypt(new byte[]{}, 173);
    }

    /**
     * This static helper lets the anonymous Runnable in doWork call showDialog on this worker.
     */
    public static void show(ExitDialogWorker worker, Context context) {
        worker.showDialog(context);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 213));
        // doWork runs off the main thread, and the dialog must be built on the UI thread, so the
        // work is posted.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                ExitDialogWorker.show(ExitDialogWorker.this, AppLifecycle.getInstance().getContext());
            }
        });
        return ListenableWorker.Result.success();
    }

    public final void showDialog(Context context) {
        final Activity activity = AppLifecycle.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed())//校验
            return;
        // The dialog is attached to the activity so it has a window to show in, while the passed
        // context is used only for inflating views and reading resources.
        Dialog dialog = new Dialog(activity, R.style.nws);
        View contentView = LayoutInflater.from(context).inflate(R.layout.att, null);
        TextView tvTip = contentView.findViewById(R.id.zb);
        tvTip.setText(context.getString(R.string.cqc));
        contentView.findViewById(R.id.sy7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1F, 300L);
                animator.start();
                // Tapping the button terminates the whole process.
                System.exit(0);
            }
        });
        dialog.setContentView(contentView);
        // With both cancel options off, neither back nor an outside tap dismisses the dialog, so
        // the button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // After show(), the window width is set to 80% of the screen and the height wraps the
        // content; for example, a screen 1080 px wide gives 864 px.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.width = (int) (metrics.widthPixels * 0.80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
