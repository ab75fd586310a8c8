/*
 * Lazily creates one AdCache shared by every caller; synchronized so concurrent first calls get
 * the same instance.
 */
package adsdk.core.internal.impl.ads.server.cache;

public class AdCacheProvider {
    private static AdCache instance;

    public static synchronized AdCache getInstance() {
        if (instance == null) instance = new AdCache();
        return instance;
    }
}
