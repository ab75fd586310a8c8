/*
 * Chainable setters fill package-visible fields that StatReporter reads when it builds a report. A
 * field left unset stays null, and StatReporter then leaves it out of what it sends.
 */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.ad.AdType;

import org.json.JSONObject;

// The ad a statistic is about.
public class StatInfo {
    String posId;
    AdType adType;
    String adId;
    JSONObject adJson;

    public StatInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public StatInfo setAdType(AdType adType) {
        this.adType = adType;
        return this;
    }

    public StatInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public StatInfo setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }
}
