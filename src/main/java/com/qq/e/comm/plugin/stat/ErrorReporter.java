/*
 * Adapts this package's ReportData to the report package. Its JSON is nested under "data", and the
 * result is forwarded with the code, context and value unchanged.
 */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.ReportContext;

public class ErrorReporter {
    public static void report(int code, ReportContext context, Integer value, ReportData data) {
        com.qq.e.comm.plugin.report.ReportData d = new com.qq.e.comm.plugin.report.ReportData();
        if (data != null) {
            d.put("data", data.json);
        }
        com.qq.e.comm.plugin.report.ErrorReporter.report(code, context, value, d);
    }
}
