/*
 * Callbacks for a download's end: success with its cache flag, or failure with a code.
 */
package sdk.internal.core.base.common.ad.cache;

public abstract class EventMessage {
    public abstract void onDownloadComplete(String url, boolean cache);

    public abstract void onDownloadFailed(String url, int code);
}
