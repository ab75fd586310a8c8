/*
 * Listens for one download broadcast action and turns each matching intent into calls on
 * registered DownloadListener objects, while keeping the shared task map in DownloadManager2 in
 * step. onReceive reads the package name on the delivering thread, then hands the status, progress
 * and result-code extras to TaskExecutor.executor. There a switch on the status picks one private
 * notifier and, for some states, inserts, updates or removes that package's DownloadStatus. Each
 * notifier logs a message and then calls one callback on every listener. DownloadManager2.register
 * creates this receiver and fills its listener list.
 */
package app.download.receiver;

import app.download.task.DownloadManager2;
import app.download.task.DownloadStatus;
import app.launch.Logger;
import app.launch.TaskExecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Filled by DownloadManager2.register and trimmed by unregister. Being copy-on-write, the
     * notifier loops iterate a snapshot, so a listener added or removed while a loop runs does not
     * throw ConcurrentModificationException and only takes part from the next broadcast.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Intents with no action or an empty one are dropped before any string comparison.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            final String action = intent.getAction();
            // Only the single action returned here is handled; any other action passes through
            // with no effect.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 39).equals(action)) {
                // Read before switching threads and captured by the Runnable; this value keys both
                // the listener callbacks and DownloadManager2's task map.
                final String packageName = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 123));
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 41) + packageName);
                // Decoding the extras, calling listeners and updating the task map all happen on
                // the executor, not on the thread that delivered the broadcast.
                TaskExecutor.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each missing extra defaults to Integer.MIN_VALUE, which no case below
                        // matches, so an intent without a status extra changes nothing.
                        int status = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 97), Integer.MIN_VALUE);
                        int progress = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 167), Integer.MIN_VALUE);
                        int resultCode = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 135), Integer.MIN_VALUE);

                        DownloadStatus downloadStatus;

                        Logger.logDebugObjects(Base64DecryptUtils.decrypt(new byte[]{}, 185), new Object[]{});

                        // Incoming status values are not stored as-is: status 5 with result code
                        // -3 is saved as DownloadStatus status 2, and status 5 with -2 as status
                        // 3. In every branch listeners are notified before the task map is
                        // touched.
                        switch (status) {
                            case 1:
                                downloadStarted(packageName);
                                // A start resets progress to 0 whether or not an entry already
                                // existed for this package.
                                downloadStatus = DownloadManager2.getInstance().tasks.get(packageName);
                                if (downloadStatus == null) {
                                    DownloadManager2.getInstance().tasks.put(packageName, new DownloadStatus(1, 0));
                                } else {
                                    downloadStatus.status = 1;
                                    downloadStatus.progress = 0;
                                }
                                break;

                            case 5:
                                // Status 5 is refined by the result code: -3 means paused and -2
                                // means a progress report; any other result code under status 5
                                // does nothing.
                                switch (resultCode) {
                                    case -3:
                                        downloadPaused(packageName);
                                        downloadStatus = DownloadManager2.getInstance().tasks.get(packageName);
                                        if (downloadStatus == null) {
                                            // If the progress extra was absent, Integer.MIN_VALUE
                                            // is the progress stored here.
                                            DownloadManager2.getInstance().tasks.put(packageName, new DownloadStatus(2, progress));
                                        } else {
                                            downloadStatus.status = 2;
                                            downloadStatus.progress = progress;
                                        }
                                        break;

                                    case -2:
                                        downloadProgress(packageName, progress);
                                        downloadStatus = DownloadManager2.getInstance().tasks.get(packageName);
                                        if (downloadStatus == null) {
                                            DownloadManager2.getInstance().tasks.put(packageName, new DownloadStatus(3, progress));
                                        } else {
                                            downloadStatus.status = 3;
                                            downloadStatus.progress = progress;
                                        }
                                        break;
                                }
                                break;

                            case 2:
                                // Completion notifies listeners but leaves the package's task
                                // entry as it was.
                                downloadCompleted(packageName);
                                break;

                            case 3:
                                installStart(packageName);
                                break;

                            case 4:
                                installCompleted(packageName);
                                // installedPackages is a static map reached through the instance;
                                // the package's entry is dropped once installation succeeds.
                                DownloadManager2.getInstance().installedPackages.remove(packageName);
                                break;

                            case -2:
                                downloadFailed(packageName, resultCode);
                                // A download failure deletes the entry outright, so lookups for
                                // this package find nothing until a later start creates a new one.
                                DownloadManager2.getInstance().tasks.remove(packageName);
                                break;

                            case -3:
                                // Like install start, an install failure only notifies listeners
                                // and leaves the task map alone.
                                installFailed(packageName, resultCode);
                                break;

                            // Cancel keeps the entry instead of removing it, marking it with
                            // status 5 and the reported progress.
                            case -8:
                                downloadCanceled(packageName);

                                downloadStatus = DownloadManager2.getInstance().tasks.get(packageName);
                                if (downloadStatus == null) {
                                    DownloadManager2.getInstance().tasks.put(packageName,
                                            new DownloadStatus(5, progress));
                                } else {
                                    downloadStatus.status = 5;
                                    downloadStatus.progress = progress;
                                }
                                break;
                        }
                    }
                });

            }
        }
    }

    /**
     * Each notifier below follows the same pattern: build a log message from a fixed prefix and
     * the package name, log it, then call one callback on every listener in list order.
     */
    private void downloadCompleted(String pkg) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 253) + pkg;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 178), msg);
        for (DownloadListener listener : listeners) {
            listener.onDownloadFinished(pkg);
        }
    }

    private void downloadStarted(String pkg) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 105) + pkg;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 250), msg);
        for (DownloadListener listener : listeners) {
            listener.onDownloadStarted(pkg);
        }
    }

    private void downloadProgress(String pkg, int progress) {
        // Two string pieces place the package name and the progress number in the same log line.
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 159) + pkg + Base64DecryptUtils.decrypt(new byte[]{}, 32) + progress;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 143), msg);
        for (DownloadListener listener : listeners) {
            listener.onDownloadProgressUpdated(pkg, progress);
        }
    }

    private void downloadPaused(String pkg) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 108) + pkg;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 84), msg);
        for (DownloadListener listener : listeners) {
            listener.onDownloadPaused(pkg);
        }
    }

    /**
     * errorCode is the raw result-code extra, so it is Integer.MIN_VALUE when the broadcast
     * carried none.
     */
    private void downloadFailed(String pkg, int errorCode) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 105) + pkg + HexDecryptUtils.decrypt(new byte[]{}, 223) + errorCode;
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 9), msg);
        for (DownloadListener listener : listeners) {
            listener.onDownloadFailed(pkg, errorCode);
        }
    }

    /**
     * Maps to onCancelDownload, the only callback whose name differs in shape from its notifier.
     */
    private void downloadCanceled(String pkg) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 20) + pkg;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 109), msg);
        for (DownloadListener listener : listeners) {
            listener.onCancelDownload(pkg);
        }
    }

    private void installStart(String pkg) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 85) + pkg;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 160), msg);
        for (DownloadListener listener : listeners) {
            listener.onInstallStart(pkg);
        }
    }

    private void installCompleted(String pkg) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 203) + pkg;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 176), msg);
        for (DownloadListener listener : listeners) {
            listener.onInstallSuccess(pkg);
        }
    }

    /**
     * As with download failures, the error code is passed through unchanged from the intent extra.
     */
    private void installFailed(String pkg, int errorCode) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 13) + pkg + Base64DecryptUtils.decrypt(new byte[]{}, 83) + errorCode;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 74), msg);
        for (DownloadListener listener : listeners) {
            listener.onInstallFailed(pkg, errorCode);
        }
    }
}
