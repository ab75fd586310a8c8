package com.bykv.vk.openvk.component.video.core.loader;

import com.bykv.vk.openvk.component.video.api.model.CacheEntry;

import java.util.concurrent.ConcurrentHashMap;

// A running preload of one video; tasks holds those still running, by url
public class VideoPreloader {
    public static final ConcurrentHashMap<String, VideoPreloader> tasks = new ConcurrentHashMap<>();
    public final CacheEntry entry;

    public VideoPreloader(CacheEntry entry) {
        this.entry = entry;
    }

    public CacheEntry getCacheEntry() {
        return entry;
    }
}
