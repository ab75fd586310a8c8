package game.core.main.main.ui.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import game.core.main.update.common.MainThread;

/** Downloads the update apk (progress in the bar), or installs it once it is there. */
public class DownloadClickListener implements View.OnClickListener {
    private final DialogRunnable runnable;
    private final TextView button;
    private final TextView title;
    private final ProgressBar bar;
    private final int type;

    public DownloadClickListener(DialogRunnable runnable, TextView button, TextView title, ProgressBar bar, int type) {
        this.runnable = runnable;
        this.button = button;
        this.title = title;
        this.bar = bar;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        handle(runnable, button, bar);
    }

    static void handle(DialogRunnable runnable, TextView button, ProgressBar bar) {
        if (runnable.context.isFlagSet() && button.getTag() != null) {
            install(runnable.result, (String) button.getTag());
        } else {
            download(runnable.dialog.adId.url, runnable.context, button, bar);
        }
    }

    public static void install(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void download(final String url, final AdError download, final TextView button, final ProgressBar bar) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(download.getFilePath());
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int total = connection.getContentLength();
                    File part = new File(file.getPath() + ".part");
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0 && bar != null) {
                                final int progress = (int) (done * 100 / total);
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
                    if (!part.renameTo(file))
                        return;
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
                }
            }
        }).start();
    }
}
