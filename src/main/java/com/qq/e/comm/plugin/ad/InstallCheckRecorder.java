package com.qq.e.comm.plugin.ad;

import com.qq.e.comm.plugin.stat.StatData;
import com.qq.e.comm.plugin.stat.StatReporter;

import org.json.JSONObject;

// Collects why ads were dropped by the install check (ad id -> reason) and reports them in one event.
public class InstallCheckRecorder {
    private final JSONObject reasons = new JSONObject();

    public void record(String adId, int reason) {
        try {
            reasons.put(adId, reason);
        } catch (Exception e) {
        }
    }

    public void flush() {
        if (reasons.length() > 0) {
            StatReporter.reportEvent(100232, null, reasons.length(), new StatData().put("reasons", reasons));
        }
    }
}
