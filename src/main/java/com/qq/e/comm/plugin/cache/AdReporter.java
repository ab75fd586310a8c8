/*
 * Reports error code 1408010 plus step, e.g. step 3 gives 1408013, with the ad type id when known
 * and the spec's min and max; spec must not be null.
 */
package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.model.AdSpec;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportData;
import com.qq.e.comm.plugin.type.AdType;

public class AdReporter {
    public static void report(int step, AdType adType, AdSpec spec) {
        ErrorReporter.report(1408010 + step, null, adType == null ? null : adType.id,
                new ReportData().put("min", spec.getMin()).put("max", spec.getMax()));
    }
}
