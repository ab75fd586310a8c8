package com.qq.e.comm.plugin.report;

public class EventReporter {
    public static void report(int code, ReportContext context) {
        ErrorReporter.report(code, context);
    }
}
