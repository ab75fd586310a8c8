/*
 * Fluent builder for one report. The code is fixed at construction, the optional posId, pt,
 * context and data are chained on, and toJson produces what ErrorReporter sends.
 */
package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

public class ReportEvent {
    final int code;
    long posId;
    int pt;
    ReportContext context;
    ReportData data;

    public ReportEvent(int code) {
        this.code = code;
    }

    public ReportEvent setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public ReportEvent setPt(int pt) {
        this.pt = pt;
        return this;
    }

    public ReportEvent setReportContext(ReportContext context) {
        this.context = context;
        return this;
    }

    public ReportEvent setReportData(ReportData data) {
        this.data = data;
        return this;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // ts is taken when toJson runs inside ErrorReporter.report, not when the event object
            // was created.
            json.put("code", code).put("ts", System.currentTimeMillis());
            // A zero posId or pt counts as unset and is left out. An exception stops
            // serialization, and the fields added so far are returned.
            if (posId != 0) json.put("pos_id", posId);
            if (pt != 0) json.put("pt", pt);
            if (context != null) json.put("context", context.toJson());
            if (data != null) json.put("data", data.json);
        } catch (Exception e) {
        }
        return json;
    }
}
