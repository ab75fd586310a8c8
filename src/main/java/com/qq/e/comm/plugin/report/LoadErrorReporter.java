package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.stat.StatData;
import com.qq.e.comm.plugin.stat.StatInfo;
import com.qq.e.comm.plugin.stat.StatReporter;

// Reports an ad load that failed with an error code.
public class LoadErrorReporter {
    public static void report(StatInfo info, int errorCode, boolean addCheck) {
        StatReporter.reportEvent(100102, info, errorCode, new StatData().put("add_check", addCheck));
    }
}
