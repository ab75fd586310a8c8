/*
 * Renames the shared tracker's two reporting calls. Each event is recorded, and view, click, video
 * start, pause and finish events also call the ad's monitor URLs in the background.
 */
package adsdk.core.internal.impl.ad.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/** The template banner's event tracker. */
public class AdEventTracker<T extends BaseAdInfo> extends adsdk.core.lib.common.base.event.AdEventTracker<T> {
    public AdEventTracker(Context context, String tag) {
        super(context, tag);
    }

    public void trackAdEvent(AdEvent event, T info) {
        reportEvent(event, info);
    }

    /**
     * touch is passed through to the base tracker, which does not use it.
     */
    public void trackEvent(AdEvent event, T info, Object touch) {
        report(event, info, touch);
    }
}
