/*
 * Turns a StatInfo, an optional value and an optional StatData into a ReportEvent and hands it to
 * the report package's ErrorReporter. The single-type imports make ErrorReporter and ReportData
 * here the report classes, not this package's namesakes.
 */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportData;
import com.qq.e.comm.plugin.report.ReportEvent;

public class StatReporter {
    public static void reportCode(int code, StatInfo info) {
        reportEvent(code, info, null, null);
    }

    public static void reportEvent(int code, StatInfo info, Integer value, StatData data) {
        ReportData reportData = new ReportData();
        if (value != null) {
            reportData.put("value", value);
        }
        if (data != null) {
            reportData.put("data", data.json);
        }
        ReportContext context = null;
        // Without info, no context is sent. With info, only posId and adId go into the context,
        // and the ad type code goes into data as "ad_type".
        if (info != null) {
            context = new ReportContext();
            context.posId = info.posId;
            context.adId = info.adId;
            if (info.adType != null) {
                reportData.put("ad_type", info.adType.getCode());
            }
        }
        ErrorReporter.report(new ReportEvent(code).setReportContext(context).setReportData(reportData));
    }

    /**
     * Takes the same path as reportEvent, so it is queued like any other report.
     */
    public static void reportEventNow(int code, StatInfo info, Integer value, StatData data) {
        reportEvent(code, info, value, data);
    }
}
