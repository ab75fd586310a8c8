/*
 * Every overload builds a ReportEvent and ends in report(ReportEvent). That method serializes the
 * event and queues it on HttpClient's low-priority thread, so reports go out one at a time and the
 * caller never waits.
 */
package com.qq.e.comm.plugin.report;

import android.text.TextUtils;

import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.HttpTask;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;
import com.qq.e.comm.plugin.net.http.UrlHttpRequest;

// Sends the plug-in's event reports: one POST of the event's JSON to the report address in the settings.
public class ErrorReporter {
    public static final String KEY_REPORT_URL = "report_url";

    public static void report(ReportEvent event) {
        String url = PluginManager.getInstance().getConfig().getString(KEY_REPORT_URL);
        // A missing or empty address drops the event silently. Nothing is queued or kept for
        // later.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getBytes uses the platform default charset, which on Android is UTF-8.
        UrlHttpRequest request = new UrlHttpRequest(url, HttpRequest2.HttpMethod.POST, event.toJson().toString().getBytes());
        request.addHeader("Content-Type", "application/json");
        // Both callbacks are empty, so failed sends and error responses are neither logged nor
        // retried.
        HttpClient.getInstance().submit(request, HttpTask.Priority.Low, new RequestCallback() {
            @Override
            public void onResponse(HttpRequest2 req, HttpResponse response) {
            }

            @Override
            public void onException(Exception e) {
            }
        });
    }

    public static void report(int code) {
        report(new ReportEvent(code));
    }

    public static void report(int code, ReportContext context) {
        report(new ReportEvent(code).setReportContext(context));
    }

    public static void report(int code, ReportContext context, Integer value) {
        report(code, context, value, null);
    }

    public static void report(int code, ReportContext context, Integer value, ReportData data) {
        // A ReportData passed in by the caller is mutated, not copied, because value is written
        // into it. Example: report(7, ctx, 3, null) sends data {"value":3}.
        ReportData d = data == null ? new ReportData() : data;
        if (value != null) {
            d.put("value", value);
        }
        report(new ReportEvent(code).setReportContext(context).setReportData(d));
    }
}
