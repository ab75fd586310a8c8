package adsdk.core.internal.common.base.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.lib.common.base.event.AdEventTracker;

/** Reports a click on an ad to its click monitor URLs. */
public class AdReporter {
    public static void reportClick(long adId, BaseAdInfo info) {
        if (info != null) AdEventTracker.fire(info.getClickMonitorUrls());
    }
}
