/*
 * Thin forwarders to the report package's ErrorReporter. The int value is boxed and stored in the
 * report's data as "value".
 */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportContext;

public class StatTracker {
    public static void reportEvent(int code, ReportContext context) {
        ErrorReporter.report(code, context);
    }

    public static void reportEventWithValue(int code, ReportContext context, int value) {
        ErrorReporter.report(code, context, value);
    }
}
