/*
 * Queues downloads with Android's DownloadManager. getInstance keeps one Dispatcher bound to an
 * application context. A caller fills a Holder with the url and, optionally, a name and a ref.
 * setRef then turns the Holder into a request, with the name as title and the ref as description,
 * and returns the id that enqueue gives back.
 */
package sdk.core.service.manager.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/** Hands a download to the system download manager. */
public class Dispatcher {
    private static Dispatcher instance;
    private final Context context;

    private Dispatcher(Context context) {
        this.context = context;
    }

    public static synchronized Dispatcher getInstance(Context context) {
        // The application context is stored instead of the caller's, so the static instance does
        // not keep an activity alive.
        Context app = context.getApplicationContext();
        // The comparison is by identity, so a context whose application context differs replaces
        // the cached Dispatcher.
        if (instance == null || instance.context != app) {
            instance = new Dispatcher(app);
        }
        return instance;
    }

    /** Enqueues the download and returns its id, or -1 when there is no download manager. */
    public long setRef(Holder holder) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(holder.url));
        request.setTitle(holder.name);
        request.setDescription(holder.ref);
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        return manager.enqueue(request);
    }

    public static class Holder {
        public final String url;
        public String name;
        public String ref;

        public Holder(String url) {
            this.url = url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }
    }
}
