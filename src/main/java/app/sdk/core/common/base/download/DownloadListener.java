/*
 * Callbacks that a Downloader reports to. Each one passes the downloader itself, so one listener
 * can serve several downloads.
 */
package app.sdk.core.common.base.download;

public interface DownloadListener {
    void onStarted(Downloader downloader);

    void onProgress(Downloader downloader, int progress);

    void onPaused(Downloader downloader);

    void onFinished(Downloader downloader, String filePath);

    void onError(Downloader downloader, int code);
}
