/*
 * Queues file downloads keyed by source URL on a four-thread pool, and reports each finished one
 * back to the base class through notifySuccess or markResult with -1. requestAd drops URLs already
 * in flight, empty target paths and, for tentative requests, devices that DeviceUtils rejects. It
 * then records the URL in the shared synchronized set and submits a DownloadTask. The task fetches
 * the URL with HttpClient and streams the body to the target file, removing the URL from that set
 * after a write or a failed request.
 */
package adsdk.base.core.lib.impl.network.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsdk.base.core.lib.impl.common.Constants;
import adsdk.base.core.lib.impl.common.Logger2;
import adsdk.base.core.lib.impl.common.device.DeviceUtils;
import adsdk.base.core.lib.impl.common.io.IoUtils;
import adsdk.base.core.lib.impl.network.http.HttpClient;
import adsdk.base.core.lib.impl.network.http.HttpResponse;

public class AdManager extends AbstractAdManager {

    public Context context;
    /**
     * URLs queued or downloading; requestAd checks it to drop repeats, and DownloadTask removes
     * entries when a request fails or its body has been written.
     */
    public Set<String> activeUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Three times the shared Constants.TIMEOUT, passed to HttpClient.execute for each download.
     */
    public static final int DOWNLOAD_TIMEOUT = Constants.TIMEOUT * 3;
    public ExecutorService executor = Executors.newFixedThreadPool(4);

    public AdManager(Context context) {
        // Keeps the application context, so a passed Activity is not retained by this manager.
        this.context = context.getApplicationContext();
    }

    @Override
    public void requestAd(String srcUrl, String filePath, boolean isUseOrigin, boolean isTry) {
        // The URL is added to activeUrls only after all three checks pass, so a rejected request
        // leaves no entry that would block a later call.
        if (activeUrls.contains(srcUrl)) return;
        if (isTry && !DeviceUtils.isAllowed(context)) return;
        if (TextUtils.isEmpty(filePath)) return;
        activeUrls.add(srcUrl);
        executor.execute(new DownloadTask(srcUrl, filePath, isUseOrigin));
    }

    public static Set getActiveUrls(AdManager adManager) {
        return adManager.activeUrls;
    }

    public class DownloadTask implements Runnable {

        public String url;
        public String filePath;
        /**
         * Carries requestAd's isUseOrigin through to notifySuccess unchanged.
         */
        public boolean force;

        public DownloadTask(String srcUrl, String filePath, boolean force) {
            this.url = srcUrl;
            this.filePath = filePath;
            this.force = force;
        }

        @Override
        public void run() {
            HttpResponse response = new HttpClient()
                    .execute(HttpRequest.a(url), DOWNLOAD_TIMEOUT);
            if (response != null && response.isSuccessful()) {
                InputStream body = response.getBody();
                if (body != null) {
                    FileOutputStream fos = null;
                    try {
                        // API 26 and later copy the stream with Files.copy, overwriting any
                        // existing file; older releases use the manual loop.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Path path = Paths.get(filePath);
                            Files.copy(body, path, StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] buffer = new byte[8192];
                            fos = new FileOutputStream(filePath);
                            while (true) {
                                // Each read fills at most 1024 bytes of the buffer; -1 marks end
                                // of stream and ends the loop.
                                int read = body.read(buffer, 0, 1024);
                                if (read != -1) {
                                    fos.write(buffer, 0, read);
                                } else {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 220) + e.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 188) + url);
                        // Reports the failure as -1; the finally block below still runs before
                        // this return.
                        AdManager.this.markResult(url, -1);
                        return;
                    } finally {
                        // Closes both streams and frees the URL whether the write succeeded or
                        // threw; fos stays null on the Files.copy path.
                        IoUtils.closeQuietly(fos);
                        IoUtils.closeQuietly(body);
                        if (AdManager.getActiveUrls(AdManager.this) != null && !getActiveUrls(AdManager.this).isEmpty()) {
                            getActiveUrls(AdManager.this).remove(url);
                        }
                    }
                }
                // Reached after a successful write, and also when the response had no body.
                AdManager.this.notifySuccess(url, force);
            } else {
                // Logs one of three causes: no response, an HTTP code alone, or a code with the
                // server's error message.
                if (response == null) {
                    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 70));
                } else {
                    if (TextUtils.isEmpty(response.getErrorMessage())) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 180) + response.getCode() + HexDecryptUtils.decrypt(new byte[]{}, 250) + url);
                    } else
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 242) + response.getCode() + HexDecryptUtils.decrypt(new byte[]{}, 241) + response.getErrorMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 208) + url);
                }
                // Frees the URL so a later requestAd can retry it, then reports the failure as -1.
                getActiveUrls(AdManager.this).remove(url);
                AdManager.this.markResult(url, -1);
            }
        }

    }
}
