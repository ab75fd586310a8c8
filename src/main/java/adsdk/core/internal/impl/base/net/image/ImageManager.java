/*
 * Lazily creates the one ImageDownloader shared by all callers, so listeners registered anywhere
 * hear every download.
 */
package adsdk.core.internal.impl.base.net.image;

public class ImageManager {
    private static ImageDownloader downloader;

    public static synchronized ImageDownloader getDownloader() {
        if (downloader == null) downloader = new ImageDownloader();
        return downloader;
    }
}
