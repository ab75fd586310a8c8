/*
 * Forwards a render result to the analytics logger, which logs it with the milliseconds since
 * startTime, so startTime must be a currentTimeMillis value.
 */
package adsdk.core.internal.impl.ad.utils.monitor;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.lib.common.base.util.analytics.AdUtils;

public class RenderReporter {
    public static void reportRenderResult(String upId, BaseAdInfo info, String event, String result, long startTime, String reason) {
        AdUtils.trackAdEvent(upId, info, event, result, startTime, reason);
    }
}
