/*
 * Fetches a url on TaskExecutor's shared executor, streams the response body into the given path
 * and tells the EventMessage listener the outcome. A missing response reports -1, and an
 * unsuccessful one reports its HTTP code. An exception while copying reports -1. Otherwise
 * onDownloadComplete passes back the cache flag. The listener is read inside the task, so it must
 * be set before the task runs.
 */
package sdk.internal.core.base.common.ad.cache;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;

import adsdk.base.core.lib.impl.network.http.HttpClient;
import adsdk.base.core.lib.impl.network.http.HttpResponse;
import sdk.internal.core.base.common.util.TaskExecutor;

public class Downloader {
    public EventMessage listener;

    public void setListener(EventMessage listener) {
        this.listener = listener;
    }

    public void download(final String url, final String path, final boolean cache, boolean retry) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = new HttpClient().execute(HttpRequest.a(url), 30000);
                if (response == null || !response.isSuccessful()) {
                    listener.onDownloadFailed(url, response == null ? -1 : response.getCode());
                    return;
                }
                // Try-with-resources closes both streams before the catch block runs, so they are
                // shut before either callback fires.
                try (InputStream in = response.getBody(); FileOutputStream out = new FileOutputStream(path)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                } catch (Exception e) {
                    listener.onDownloadFailed(url, -1);
                    return;
                }
                listener.onDownloadComplete(url, cache);
            }
        });
    }
}
