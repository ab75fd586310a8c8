/*
 * Contract for a video cache with four directories under one settable root. It covers the cached
 * length and cached check for an entry, and clearing the whole cache.
 */
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.CacheEntry;

public interface CacheApi {
    void setRootDir(String rootDir);

    long getCachedLength(CacheEntry entry);

    boolean isCached(CacheEntry entry);

    String getPrimaryCacheDir();

    String getSecondaryCacheDir();

    String getTertiaryCacheDir();

    String getQuaternaryCacheDir();

    void cleanCache();
}
