package sdk.core.internal.common.base.download.cache;

/**
 * Receives per-key results: a success flag, or a failure with a type code.
 */
public interface EventMessage {
    void onResult(String key, boolean success);

    void onDownloadFailed(String key, int type);
}
