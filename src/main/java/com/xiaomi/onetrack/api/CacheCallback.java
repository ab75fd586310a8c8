/*
 * Callback that receives one record as a key and its data string.
 */
package com.xiaomi.onetrack.api;

public interface CacheCallback {
    void onRecord(String key, String data);
}
