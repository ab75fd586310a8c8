package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

// Where a report comes from: the placement and ad it concerns.
public class ReportContext {
    public String posId;
    public String adId;
    public String traceId;

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("pos_id", posId).put("ad_id", adId).put("trace_id", traceId);
        } catch (Exception e) {
        }
        return json;
    }
}
