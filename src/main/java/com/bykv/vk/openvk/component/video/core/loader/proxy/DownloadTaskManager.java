/*
 * Shares one process-wide concurrent map of download tasks keyed by string; as a
 * ConcurrentHashMap, it rejects null keys and values.
 */
package com.bykv.vk.openvk.component.video.core.loader.proxy;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {
    public static final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();
}
