package com.qq.ads.comm.plugin.util;

import android.content.Context;

import com.qq.e.comm.plugin.ad.PlacementConfig;
import com.qq.e.comm.plugin.counter.AdCounter;

// Counts the ads filtered out per placement and package.
public class AdFilterTracker {
    public static void track(Context context, String packageName, PlacementConfig config, String posId) {
        AdCounter.getInstance().increment(posId + "|" + packageName);
        Logger.log("filtered", packageName, posId);
    }
}
