package sdk.core.internal.common.base.download.cache;

/**
 * Holds one optional EventMessage and forwards results and failures to it. Calls made while no
 * listener is set are dropped.
 */
public abstract class ResultCallback {
    public EventMessage listener;

    public abstract void load(String parentKey, String childKey, boolean createIfNotExist, boolean success);

    public void notifyResult(String parentKey, boolean success) {
        if (listener != null) {
            listener.onResult(parentKey, success);
        }
    }

    /**
     * Replaces any earlier listener, and null turns notifications off.
     */
    public void setListener(EventMessage listener) {
        this.listener = listener;
    }

    public void notifyFailed(String key, int type) {
        if (listener != null) {
            listener.onDownloadFailed(key, type);
        }
    }
}
