/*
 * Holds one shared instance that owns the per-package download task map and wires up broadcast
 * delivery. The first register call registers a DownloadReceiver for one action on the stored
 * context, then registers NetworkReceiver's receiver for a package-scoped action on a background
 * Handler thread; later calls only add listeners. DownloadReceiver reads and writes tasks and
 * installedPackages as broadcasts arrive, and unregister detaches listeners without undoing either
 * registration.
 */
package app.download.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.launch.GlobalContext;
import app.launch.Logger;
import app.download.receiver.DownloadReceiver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 {

    /**
     * Static map keyed by package name; DownloadReceiver removes a package from it when
     * installation completes.
     */
    public static ConcurrentHashMap<String, String> installedPackages = new ConcurrentHashMap<>();
    public static DownloadManager2 instance = null;
    /**
     * Written by DownloadReceiver on its executor thread: entries are created or updated on start,
     * pause, progress and cancel, and deleted on download failure.
     */
    public HashMap<String, DownloadStatus> tasks = new HashMap<>();
    /**
     * Set after the first setup so both receivers are registered once per instance; nothing shown
     * resets it.
     */
    public boolean registered = false;
    public Context context;
    public DownloadReceiver receiver;

    /**
     * Captures the context once; the download receiver is later registered through it.
     */
    public DownloadManager2() {
        context = GlobalContext.getAppContext();
    }

    /**
     * Creates the instance on first use, checking again inside the class lock so two racing
     * threads do not both construct one.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public void register(DownloadListener listener) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 61));
        if (!registered) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 215));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 66));

            // receiver is only assigned here, so before the first register call unregister finds
            // it null and does nothing.
            receiver = new DownloadReceiver();
            context.registerReceiver(receiver, intentFilter);
            registered = true;

            // NetworkReceiver's instance is created lazily with the same check-lock-check pattern
            // used for this class.
            if (NetworkReceiver.instance == null) {
                synchronized (NetworkReceiver.class) {
                    if (NetworkReceiver.instance == null) {
                        NetworkReceiver.instance = new NetworkReceiver();
                    }
                }
            }
            NetworkReceiver networkReceiver = NetworkReceiver.instance;
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 69));
            // With a data scheme added, only intents whose data carries that scheme match this
            // filter.
            packageFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 210));
            Context appContext = GlobalContext.getAppContext();
            BroadcastReceiver packageReceiver = networkReceiver.receiver;
            if (GlobalContext.context == null) {
                // GlobalContext.context supplies the package name for the handler thread's name,
                // so it must be set before this point.
                throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 67));
            }
            // second receiver is delivered on a lazily started background handler thread
            if (GlobalContext.handler == null) {
                synchronized (GlobalContext.class) {
                    if (GlobalContext.handler == null) {
                        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 138)
                                + GlobalContext.context.getPackageName());
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        // getLooper waits until the started thread has prepared its looper, so the
                        // Handler is bound to that thread.
                        GlobalContext.handler = new Handler(thread.getLooper());
                    }
                }
            }
            // Passing the handler makes this receiver's onReceive run on the background thread
            // rather than the main thread.
            appContext.registerReceiver(packageReceiver, packageFilter, null, GlobalContext.handler);
        }

        // A null listener is ignored; the same listener added twice is kept twice and called twice
        // per broadcast.
        if (listener != null) {
            receiver.listeners.add(listener);
        }
    }

    public void unregister(DownloadListener listener) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 110));
        try {
            if (receiver != null) {
                // Removes only the first matching entry, so a listener added twice needs two
                // calls; the broadcast registrations stay in place.
                receiver.listeners.remove(listener);
            }
        } catch (Exception ex) {
            // Any failure while removing is logged and swallowed, so callers never see an
            // exception.
            Logger.logException(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 181), ex);
        }
    }

}
