/*
 * Logs each message at debug level under the fixed tag VideoCache.
 */
package com.bykv.vk.openvk.component.video.api.log;

public class VideoLogger {
    public static void log(String msg) {
        AdConfig.AdError.AdError.AdError.AdError.util.Logger2.d("VideoCache", msg);
    }
}
