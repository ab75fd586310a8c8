/*
 * Loader that downloads a url on one of two pool threads and streams the body into a given file
 * path. It then reports success or failure through the inherited notify methods. AdCache hands it
 * the url as parentKey and the target path as childKey.
 */
package sdk.core.internal.common.base.download.cache;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsdk.base.core.lib.impl.network.http.HttpClient;
import adsdk.base.core.lib.impl.network.http.HttpResponse;

// Fetches a url into the file the cache gave for it
public class AdManager extends ResultCallback {
    public Context context;
    public ExecutorService executor = Executors.newFixedThreadPool(2);

    public AdManager(Context context) {
        // Keeps the application context, so an activity passed in is not retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(final String parentKey, final String childKey, boolean createIfNotExist, boolean success) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = new HttpClient().execute(HttpRequest.a(parentKey), 30000);
                if (response == null || !response.isSuccessful()) {
                    // A null response is reported with code -1, otherwise with the response's
                    // code; the target file is not touched.
                    notifyFailed(parentKey, response == null ? -1 : response.getCode());
                    return;
                }
                // try-with-resources closes both streams even when the copy fails; a partly
                // written file may remain, but no success is reported.
                try (InputStream in = response.getBody(); FileOutputStream out = new FileOutputStream(childKey)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                } catch (Exception e) {
                    // Any read or write error is reported with code -1.
                    notifyFailed(parentKey, -1);
                    return;
                }
                notifyResult(parentKey, true);
            }
        });
    }
}
