/*
 * Forwards an ad event report, with its unit id, result, start time and reason, unchanged to the
 * analytics helper's trackAdEvent.
 */
package ads.sdk.core.internal.base.util.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.lib.common.base.util.analytics.AdUtils;

public class AdReporter {
    public static void report(String upId, BaseAdInfo info, String event, String result, long startTime, String reason) {
        AdUtils.trackAdEvent(upId, info, event, result, startTime, reason);
    }
}
