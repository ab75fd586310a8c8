/*
 * Holds an empty DownloadCallback type with no fields or methods of its own.
 */
package ads.video.view.endcard;

public class AdDownload {

    public static class DownloadCallback {
    }
}
