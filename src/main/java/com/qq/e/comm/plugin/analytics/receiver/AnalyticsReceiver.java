package com.qq.e.comm.plugin.analytics.receiver;

// The result an analytics call hands back.
public class AnalyticsReceiver {
    private final int code;

    public AnalyticsReceiver(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
