package AdConfig.AdError.AdError.AdError.AdError.download;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import AdConfig.AdError.AdError.AdError.AdError.utils.HttpClient;

// Downloads an ad's app into the app's files and reports to its callback
public class EventMessage {
    public Context context;
    public HttpResponse callback;
    public volatile boolean started;
    public String packageName;
    public File file;

    public EventMessage(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(HttpResponse callback) {
        this.callback = callback;
    }

    public void start(final String url, final String packageName) {
        started = true;
        this.packageName = packageName;
        final File dir = new File(context.getFilesDir(), "downloads");
        dir.mkdirs();
        HttpClient.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onDownloadStart();
                adsdk.base.core.lib.impl.network.http.HttpResponse response =
                        new adsdk.base.core.lib.impl.network.http.HttpClient().execute(HttpRequest.a(url), 30000);
                if (!response.isSuccessful()) {
                    finish(null, response.getCode());
                    return;
                }
                File target = new File(dir, packageName + ".apk");
                try (InputStream in = response.getBody(); FileOutputStream out = new FileOutputStream(target)) {
                    int total = in.available(), done = 0, n, last = -1;
                    byte[] buf = new byte[8192];
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100L / total) : 0;
                        if (percent != last && callback != null) callback.onDownloadProgress(percent);
                        last = percent;
                    }
                } catch (Exception e) {
                    target.delete();
                    finish(null, -1);
                    return;
                }
                finish(target, 0);
            }
        });
    }

    // a finished download stays started; a failed one may be started again
    public void finish(File target, int code) {
        started = target != null;
        file = target;
        if (callback == null) return;
        if (target != null) {
            callback.onDownloadFinish(this);
        } else {
            callback.onDownloadError(this, code);
        }
    }
}
