package adsdk.core.internal.impl.base.cache;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.internal.impl.ad.event.AdEventTracker;

/** The banner's event tracker, shared by its two views. */
public class DataCache<T extends BaseAdInfo> extends AdEventTracker<T> {
    public DataCache(Context context, String tag) {
        super(context, tag);
    }
}
