/*
 * Contract for downloading by url and title, opening the result and setting a listener.
 */
package app.sdk.core.common.base.download;

public interface Downloader {
    void download(String url, String title);

    void open();

    void setListener(DownloadListener listener);
}
