/*
 * Drains today's file cache on a worker thread: it reads the stored records through FileCache,
 * hands each record's two fields to the callback, then clears every cache file and resets the
 * loading flag.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.CacheCallback;
import com.xiaomi.onetrack.util.Logger;

import java.util.List;

import org.json.JSONObject;

public final class CacheDrainTask implements Runnable {
    // 缓存读取回调
    public final CacheCallback callback;
    
    public CacheDrainTask(CacheCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        try {
            List<JSONObject> records = FileCache.readCachedRecords();
            if (records != null && records.size() > 0) {
                for (JSONObject item : records) {
                    String key = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 71));
                    String data = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 124));
                    callback.onRecord(key, data);
                }
            }
            // Runs even when nothing was read, and true also deletes today's file, so delivered
            // records are not read again.
            FileCache.clearCache(true);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 108) + e.toString());
        }
        // Sits outside the try so loading clears even after a failure; otherwise isAvailable would
        // stay false and loadCachedRecords would never start another drain.
        FileCache.setLoading(false);
    }
}
