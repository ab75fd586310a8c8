/*
 * Fluent builder for ResultCallback: each setter stores one value and returns the same instance so
 * calls can chain, and build passes the current values to a new ResultCallback.
 */
package adsdk.core.report.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class HttpResponse {

    /**
     * These defaults apply when a setter is never called: zero for the id and time, empty strings,
     * and the NO_VALUE or CLICK constants.
     */
    public long adId = 0;
    public String key = "";
    public String adInfo = "";
    public b result = b.NO_VALUE;
    public c_2 status = c_2.NO_VALUE;
    public a_2 clickEvent = a_2.CLICK;
    public long time = 0;

    public HttpResponse setAdId(long adId) {
        this.adId = adId;
        return this;
    }

    public HttpResponse setKey(String key) {
        this.key = key;
        return this;
    }

    public HttpResponse setAdInfo(String adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public HttpResponse setResult(b result) {
        this.result = result;
        return this;
    }

    public HttpResponse setStatus(c_2 status) {
        this.status = status;
        return this;
    }

    public HttpResponse setClickEvent(a_2 clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public HttpResponse setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * build can be called repeatedly, and each call yields a separate ResultCallback from the
     * values set so far.
     */
    public ResultCallback build() {
        return new ResultCallback(adId, key, adInfo, result, status, clickEvent, time);
    }


}
