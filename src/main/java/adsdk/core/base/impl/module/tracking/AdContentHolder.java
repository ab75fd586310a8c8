/*
 * Adds no behaviour to AdEventTracker; the constructor only passes the context and name up.
 */
package adsdk.core.base.impl.module.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.common.shared.internal.tracker.AdEventTracker;

public class AdContentHolder<T extends BaseAdInfo> extends AdEventTracker<T> {
    public AdContentHolder(Context context, String name) {
        super(context, name);
    }
}
