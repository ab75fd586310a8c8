/*
 * Returns a cached file path for a url, or starts a download. It asks apiClient for a stored path,
 * and if none is a file it asks apiClient for a target path and passes the url and target to the
 * loader. The listener set in the constructor reports each finished download back through
 * apiClient.release.
 */
package sdk.core.internal.common.base.download.cache;

import java.io.File;

public class AdCache {
    public ApiClient apiClient;
    public ResultCallback loader;

    public AdCache(ApiClient apiClient, ResultCallback loader) {
        this.apiClient = apiClient;
        this.loader = loader;
        loader.setListener(new EventMessage() {
            @Override
            public void onResult(String key, boolean success) {
                AdCache.this.apiClient.release(key, success);
            }

            @Override
            public void onDownloadFailed(String key, int type) {
                // A failed download is released as unsuccessful whatever its type code.
                AdCache.this.apiClient.release(key, false);
            }
        });
    }

    // The cached file's path; null while it is (being) fetched
    public String get(String url) {
        String path = apiClient.read(url);
        // A stored path whose file no longer exists counts as a miss.
        if (path != null && new File(path).isFile()) {
            return path;
        }
        String target = apiClient.fetch(url);
        if (target != null) {
            loader.load(url, target, true, false);
        }
        return null;
    }
}
