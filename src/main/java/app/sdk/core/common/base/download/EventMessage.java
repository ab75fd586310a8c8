/*
 * Downloads a file from a URL through the system DownloadManager and reports its progress to a
 * DownloadListener. download first requires a directory from ActivityHolder.currentHost and a
 * non-empty URL, then lets checkExisting report an earlier copy as finished before a new request
 * is enqueued. After enqueuing, it registers an AdError observer on a content URI. Each change
 * makes the observer query the row for its id and turn the status into onStarted, onProgress,
 * onPaused, onFinished or onError calls, which arrive on the main thread through the shared
 * handler. open launches the file in filePath once a successful download has set it.
 */
package app.sdk.core.common.base.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.common.base.util.ActivityHolder;
import app.sdk.core.common.base.util.AdRuntimeConfig;
import app.sdk.core.common.base.util.Logger2;
import app.sdk.core.common.base.util.file.FileChecker;
import app.sdk.core.common.base.util.launch.Launcher;

public class EventMessage implements Downloader {

    public Context context;
    public DownloadManager downloadManager;
    public DownloadListener listener;

    /**
     * Id returned by enqueue for the latest request; each download call overwrites it, while each
     * observer keeps its own copy in observedId.
     */
    public long downloadId;
    /**
     * Overwritten with the status of every row the observer reads; it stays pending until the
     * first query returns a row.
     */
    public int lastStatus = DownloadManager.STATUS_PENDING;
    /**
     * Set only when the observer sees a successful download and a directory is available; until
     * then open finds no file.
     */
    public String filePath;

    /**
     * Passed to every AdError so its onChange runs on the main looper.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // Set once the running state has been reported, cleared when the download ends
    public boolean runningReported;

    public EventMessage(Context context) {
        // The application context is kept so the downloader does not hold on to the context passed
        // in, such as an activity.
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 144));
        this.runningReported = false;
    }

    @Override
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Like the other notify methods, this drops the event when no listener is set, so events sent
     * before setListener are lost.
     */
    public final void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(this, progress);
        }
    }

    public final void notifyFinished(String filePath) {
        if (listener != null) {
            listener.onFinished(this, filePath);
        }
    }

    public final void notifyPaused() {
        if (listener != null) {
            listener.onPaused(this);
        }
    }

    @Override
    public void open() {
        // Only an existing file is handed to Launcher.openAd; otherwise the call does nothing.
        if (FileChecker.exists(filePath)) {
            Launcher.openAd(context, filePath);
        }
    }

    @Override
    public void download(String url, String title) {
        // A target directory and a URL are both required
        if (ActivityHolder.currentHost(context) == null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                // This is the same code notifyFailed sends, so the code alone does not show
                // whether the input was rejected or the download failed.
                listener.onError(EventMessage.this, -100);
            }
            return;
        }

        // If the file was already downloaded, report it and do not download again
        if (checkExisting(url)) {
            return;
        }

        // Create a request for the download
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Without a title, the current time in milliseconds, as text, becomes the notification
        // title.
        request.setTitle(TextUtils.isEmpty(title) ? String.valueOf(System.currentTimeMillis()) : title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);


        // Derive the file name from the URL
        String fileName = AdRuntimeConfig.md5(url) + HexDecryptUtils.decrypt(new byte[]{}, 203);
        // Set the destination directory inside the app's external files directory
        request.setDestinationInExternalFilesDir(context, HexDecryptUtils.decrypt(new byte[]{}, 17), fileName);

        // Start the download
        downloadId = downloadManager.enqueue(request);

        // Register a content observer to monitor download progress
        AdError observer = new AdError(downloadId, AdRuntimeConfig.md5(url) + HexDecryptUtils.decrypt(new byte[]{}, 251));
        // The observer is registered with notifyForDescendants set to true, so changes under this
        // URI also reach it. Each download call registers a new observer, which unregisters itself
        // only on success or failure.
        context.getContentResolver().registerContentObserver(Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 230)), true, observer);
    }

    /**
     * Logs the failure and reports error -100 to the listener.
     */
    public final void notifyFailed() {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 152));

        if (listener != null) {
            listener.onError(EventMessage.this, -100);
        }
    }

    /**
     * Reports to the listener that the download is running.
     */
    public final void notifyStarted() {
        if (listener != null) {
            listener.onStarted(this);
        }
    }

    /**
     * The expected path is the host directory, a string from Base64DecryptUtils and the URL's MD5
     * with a suffix. If that file exists, onFinished gets that path and the method returns true,
     * so download does not enqueue a request. It returns false when there is no directory.
     */
    public final boolean checkExisting(String url) {
        final String filter = AdRuntimeConfig.md5(url) + HexDecryptUtils.decrypt(new byte[]{}, 148);
        final String downloadDir = ActivityHolder.currentHost(context);
        if (downloadDir != null) {
            final String existingPath = downloadDir + Base64DecryptUtils.decrypt(new byte[]{}, 122) + filter;
            if (FileChecker.exists(existingPath)) {
                notifyFinished(existingPath);
                return true;
            }
        }
        return false;
    }

    // Watches the download and reports its status changes
    public class AdError extends ContentObserver {
        /**
         * Cleared to 0 when the download ends, so any later change queries id 0 instead of the
         * finished download.
         */
        public long observedId;
        /**
         * Appended to the host directory on success to build filePath.
         */
        public String targetFileName;

        public AdError(long downloadId, String fileName) {
            super(handler);
            this.observedId = downloadId;
            this.targetFileName = fileName;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Every change notification triggers a fresh query, so several changes within one step
            // repeat callbacks with the same values.
            queryStatus();
        }

        public final void queryStatus() {
            Cursor cursor = null;
            try {
                final DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(observedId);
                cursor = downloadManager.query(query);

                // An empty cursor skips all reporting and leaves lastStatus unchanged.
                if (cursor != null && cursor.moveToFirst()) {
                    final long downloadedBytes = cursor.getLong(cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 203)));
                    final long totalBytes = cursor.getLong(cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 134)));
                    final int status = cursor.getInt(cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 241)));

                    Logger2.logStatus(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 130), status);

                    switch (status) {
                        case DownloadManager.STATUS_RUNNING:
                            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 230));
                            // The first running status only reports onStarted and breaks, so
                            // progress is reported from the next running change onward.
                            if (!runningReported) {
                                runningReported = true;
                                notifyStarted();
                                break;
                            }

                            Logger2.logProgress(Base64DecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 37), downloadedBytes, HexDecryptUtils.decrypt(new byte[]{}, 108), totalBytes);

                            // The total can be zero or negative while the size is unknown, so
                            // progress is sent only when it is positive. For example, 512000 of
                            // 2048000 bytes gives 51200000 / 2048000 = 25. Multiplying as long
                            // keeps large byte counts from overflowing.
                            if (totalBytes > 0) {
                                notifyProgress((int) (downloadedBytes * 100L / totalBytes));
                            }
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            notifyPaused();
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // Resetting the flag lets a later download report onStarted again.
                            runningReported = false;
                            observedId = 0L;
                            Logger2.logAction(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 212));
                            final String downloadDir = ActivityHolder.currentHost(context);
                            // Without a directory, no path is set and onFinished is not called,
                            // but the observer is still unregistered.
                            if (downloadDir != null) {
                                filePath = downloadDir + HexDecryptUtils.decrypt(new byte[]{}, 70) + targetFileName;
                                notifyFinished(filePath);
                            }
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            runningReported = false;
                            observedId = 0L;
                            notifyFailed();
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                    }

                    lastStatus = status;
                }
            } catch (Exception e) {
                // Any failure while querying is only logged, and no error reaches the listener.
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 117), e);
            } finally {
                // The cursor is closed on every path, and a failure while closing it is logged
                // too.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 111), e);
                    }
                }
            }
        }
    }
}
