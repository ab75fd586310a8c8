/*
 * Stand-in for the Tencent ads SDK's AdCacheManager (outside code, not served here): builds a report address
 * from the base address it was given at init.
 */
package com.tencent.ams.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private volatile String baseUrl;

    public static AdCacheManager getInstance() {
        return instance;
    }

    public void init(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String buildReport(String event) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("event", event).build().toString();
    }
}
