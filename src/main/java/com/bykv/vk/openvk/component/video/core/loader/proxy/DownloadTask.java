/*
 * Wraps one fixed CacheEntry; DownloadTaskManager.tasks holds these by string key.
 */
package com.bykv.vk.openvk.component.video.core.loader.proxy;

import com.bykv.vk.openvk.component.video.api.model.CacheEntry;

public class DownloadTask {
    public final CacheEntry entry;

    public DownloadTask(CacheEntry entry) {
        this.entry = entry;
    }

    public CacheEntry getCacheEntry() {
        return entry;
    }
}
