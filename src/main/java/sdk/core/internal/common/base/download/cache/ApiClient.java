package sdk.core.internal.common.base.download.cache;

/**
 * Key-based cache: fetch opens a write, and release commits or aborts it.
 */
public interface ApiClient {
    String fetch(String key);

    String read(String key);

    String getFilePath(String key);

    boolean release(String key, boolean commitOrAbort);
}
