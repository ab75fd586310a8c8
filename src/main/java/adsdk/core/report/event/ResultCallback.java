/*
 * Holds one report's values. AdJsonBuilder.buildJson reads them through the accessor methods,
 * while the public fields also allow direct reads and writes.
 */
package adsdk.core.report.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class ResultCallback {

    public long adId;
    public String adInfo;
    public a_2 clickEvent;
    public String key;
    public b result;
    public c_2 status;
    public long time;

    /**
     * Arguments arrive in the order adId, key, adInfo, result, status, clickEvent, time, which
     * differs from the field order; HttpResponse.build passes them in this order.
     */
    public ResultCallback(long adId, String key, String adInfo, b result,
                          c_2 status, a_2 clickEvent,
                          long time) {
        this.adId = adId;
        this.key = key;
        this.adInfo = adInfo;
        this.result = result;
        this.status = status;
        this.clickEvent = clickEvent;
        this.time = time;
    }

    public String adInfo() {
        return adInfo;
    }

    public b result() {
        return result;
    }

    public long adId() {
        return adId;
    }

    public a_2 clickEvent() {
        return clickEvent;
    }

    public String key() {
        return key;
    }

    public long time() {
        return time;
    }

    public c_2 status() {
        return status;
    }


}
