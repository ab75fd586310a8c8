/*
 * Fires report URLs as HTTP GET requests through HttpGetUtil, skipping null ad data, disabled
 * reporting, empty URLs and ads whose report type is 1.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import com.qq.e.comm.plugin.ad.AdInfo;
import com.qq.e.comm.plugin.model.AdData;

import org.json.JSONObject;

/**
 * 上报工具类
 */
public class ReportUtils {

    public static void reportIfValid(AdData adData) {
        if (adData != null
                && adData.isReportEnabled()) {
            reportUrl(adData.getReportUrl());
        }
    }

    public static void reportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            HttpGetUtil.sendGet(url, true);
        }
    }

    public static void reportFromJson(AdInfo adInfo, JSONObject report) {
        if (adInfo == null || report == null) {
            return;
        }
        boolean excluded = adInfo.getReportType() == 1;
        if (!excluded) {
            // optString yields an empty string for a missing key, which reportUrl then ignores.
            reportUrl(report.optString(Base64DecryptUtils.decrypt(new byte[]{}, 144)));
        }
    }

}
