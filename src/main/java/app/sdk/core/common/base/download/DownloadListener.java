package app.sdk.core.common.base.download;

public interface DownloadListener {
    void onStarted(Downloader downloader);

    void onProgress(Downloader downloader, int progress);

    void adInfo(Downloader downloader);

    void cacheCallback(Downloader downloader, String filePath);

    void onError(Downloader downloader, int code);
}
