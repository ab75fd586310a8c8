/*
 * Gives the splash screen typed entry points onto an inherited event tracker. Plain events go to
 * reportEvent, while click events go to report together with the touch message. T fixes the ad
 * info type for each tracker.
 */
package ads.sdk.core.internal.base.track;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import AdConfig.AdError.AdError.AdError.AdError.tracker.EventMessage;
import adsdk.core.lib.common.base.event.AdEventTracker;

/** The splash's event tracker. */
public class AdTracker<T extends BaseAdInfo> extends AdEventTracker<T> {
    public AdTracker(Context context, String tag) {
        super(context, tag);
    }

    public void trackEvent(AdEvent event, T info) {
        reportEvent(event, info);
    }

    public void trackClickEvent(AdEvent event, T info, EventMessage touch) {
        report(event, info, touch);
    }
}
