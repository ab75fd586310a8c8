/*
 * Downloads the update apk on a background thread into a .part file and renames it into place. The
 * main thread then flags the AdError, fills the bar and stores the file path as the button's tag.
 * A later click sees both flag and tag and hands the file to the system installer through a
 * PackageInstaller session. The choice between the two lives in handle, which DismissClickListener
 * shares. The static DOWNLOADING set allows one download per target path across all instances and
 * threads. Install results come back as a broadcast to a receiver registered on the application
 * context.
 */
package game.core.main.main.ui.update;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import game.core.main.update.common.MainThread;

/** Downloads the update apk (progress in the bar), or installs it once it is there. */
public class DownloadClickListener implements View.OnClickListener {
    /**
     * Target paths whose download is running. It is synchronized because download threads add and
     * remove entries concurrently, and static so that two listeners for the same file do not both
     * write it.
     */
    private static final Set<String> DOWNLOADING = Collections.synchronizedSet(new HashSet<String>());
    private final DialogRunnable runnable;
    private final TextView button;
    private final ProgressBar bar;

    public DownloadClickListener(DialogRunnable runnable, TextView button, TextView title, ProgressBar bar, int type) {
        this.runnable = runnable;
        this.button = button;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        handle(runnable, button, bar);
    }

    static void handle(DialogRunnable runnable, TextView button, ProgressBar bar) {
        // The flag and the tag are set together, only when a download has finished and been
        // renamed. Requiring both means install runs only on a complete file; otherwise the
        // download starts from the update's url.
        if (runnable.download.isFlagSet() && button.getTag() != null) {
            install(runnable.activity, (String) button.getTag());
        } else {
            download(runnable.update.details.url, runnable.download, button, bar);
        }
    }

    /** Hands the apk to the system installer; its confirmation screen is started when the installer asks for it. */
    public static void install(Context context, String path) {
        // The application context is used so the receiver registration and the started activity
        // are not tied to the dialog's activity.
        final Context app = context.getApplicationContext();
        // The action is prefixed with the package name so the result broadcast matches only this
        // app's receiver.
        String action = app.getPackageName() + ".UPDATE_INSTALL";
        try {
            PackageInstaller installer = app.getPackageManager().getPackageInstaller();
            // A full-install session: the apk is installed as a whole package, not as a split.
            int sessionId = installer.createSession(
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                File apk = new File(path);
                try (InputStream in = new FileInputStream(apk);
                     OutputStream out = session.openWrite("update.apk", 0, apk.length())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // fsync forces the written bytes to storage before the session is committed.
                    session.fsync(out);
                }
                // The installer first reports STATUS_PENDING_USER_ACTION with a confirmation
                // intent, which must be started for the user to approve. Any other status ends the
                // exchange, so the receiver unregisters then.
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                        Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION && confirm != null) {
                            // NEW_TASK is required because the start comes from an application
                            // context, not an activity.
                            app.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            app.unregisterReceiver(this);
                        }
                    }
                };
                // From API 33 an export flag can be passed. Not exported keeps other apps from
                // sending to this receiver.
                if (Build.VERSION.SDK_INT >= 33) {
                    app.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    app.registerReceiver(receiver, new IntentFilter(action));
                }
                Intent result = new Intent(action).setPackage(app.getPackageName());
                // The session id as request code keeps pending intents for different sessions
                // apart. FLAG_MUTABLE, needed from API 31, lets the installer add its status
                // extras.
                PendingIntent pending = PendingIntent.getBroadcast(app, sessionId, result,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0));
                session.commit(pending.getIntentSender());
            }
        } catch (Exception e) {
            // A failure is only logged. The button keeps its path tag, so the next click tries the
            // install again.
            android.util.Log.w("Update", "install failed", e);
        }
    }

    /**
     * Returns at once. All network and file work runs on a new thread, and only view changes are
     * posted to the main thread.
     */
    public static void download(final String url, final AdError download, final TextView button, final ProgressBar bar) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(download.getFilePath());
                // add returns false when this path is already downloading, so a repeated click
                // starts no second copy. The finally below removes the path on every exit after
                // this point.
                if (!DOWNLOADING.add(file.getPath()))
                    return;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength gives -1 when the length is unknown; the check below then
                    // skips progress updates until completion.
                    int total = connection.getContentLength();
                    // Bytes go to a side .part file, so the real path only ever holds a finished
                    // download once renamed.
                    File part = new File(file.getPath() + ".part");
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0 && bar != null) {
                                // Worked example: 3,000,000 of 12,000,000 bytes gives 300,000,000
                                // / 12,000,000 = 25. Because done is a long, done * 100 cannot
                                // overflow on large files.
                                final int progress = (int) (done * 100 / total);
                                // Posted with zero delay because views may only be touched on the
                                // main thread; there is one post per buffer read.
                                MainThread.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bar.setProgress(progress);
                                    }
                                }, 0);
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // If the rename fails, nothing is flagged and the button stays in its download
                    // state.
                    if (!part.renameTo(file))
                        return;
                    // Flag, bar and tag are set together on the main thread. handle also runs
                    // there from clicks, so it never sees one without the other.
                    MainThread.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            download.setFlag(true);
                            if (bar != null)
                                bar.setProgress(100);
                            if (button != null)
                                button.setTag(file.getPath());
                        }
                    }, 0);
                } catch (Exception e) {
                    android.util.Log.w("Update", "download failed", e);
                } finally {
                    DOWNLOADING.remove(file.getPath());
                }
            }
        }).start();
    }
}
