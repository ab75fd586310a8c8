/*
 * Reports ad tracking events on a shared background executor. trackEvent builds an AdAction
 * through the inherited createAction, attaches the monitor URLs that match the event through
 * reportMonitors, then hands the action to dispatchAction. For clicks, rewriteUrls and rewriteUrl
 * first rewrite each monitor URL whose query carries a JSON parameter, replacing every JSON value
 * with a number taken from the EventMessage. The url and context fields come from HttpResponse and
 * are read on the worker thread.
 */
package AdConfig.AdError.AdError.AdError.AdError.tracker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import AdConfig.AdError.AdError.AdError.AdError.utils.Logger2;
import AdConfig.AdError.AdError.AdError.AdError.utils.HttpClient;
import AdConfig.AdError.AdError.AdError.AdError.utils.AdError.ParamResolver;
import AdConfig.AdError.AdError.AdError.AdError.utils.net.UrlBuilder;

/**
 * T is bounded by BaseAdInfo so that reportMonitors can read the per-event monitor URL lists and
 * trackEvent can read the pass-back value.
 */
public class AdError<T extends BaseAdInfo> extends HttpResponse {
    public AdError(Context context, String url) {
        super(context, url);
    }

    /**
     * Chooses the monitor URL list and a log label from the event type. Events other than the five
     * handled leave the list null, so nothing is added. A null adInfo returns without touching the
     * action.
     */
    public void reportMonitors(AdAction action, AdEvent adEvent, EventMessage viewEventInfo, T adInfo) {
        if (adInfo == null) {
            return;
        }
        String eventName = "";
        List<String> monitorUrlList = null;
        if (adEvent == AdEvent.CLICK) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{},37);
            // Only click URLs are rewritten; rewriteUrls returns them unchanged when viewEventInfo
            // is null, as it is for the two-argument trackEvent.
            monitorUrlList = rewriteUrls(viewEventInfo, adInfo.getClickMonitorUrls());
        } else if (adEvent == AdEvent.VIEW) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{},44);
            monitorUrlList = adInfo.getViewMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_START) {
            eventName = HexDecryptUtils.decrypt(new byte[]{},99);
            monitorUrlList = adInfo.getPlayMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_PAUSE) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{},176);
            monitorUrlList = adInfo.getStopMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_FINISH) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{},140);
            monitorUrlList = adInfo.getFinishMonitorUrls();
        }
        // A missing or empty list skips both the log line and addAdMonitor.
        if (monitorUrlList != null && monitorUrlList.size() > 0) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{},253) + eventName + HexDecryptUtils.decrypt(new byte[]{},90) + GsonHolder.b().toJson(monitorUrlList);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},87), msg);
            action.addAdMonitor(monitorUrlList);
        }
    }

    // Replaces each value of the JSON query parameter with its resolved value and writes it back into the URL.
    public final String rewriteUrl(String url, EventMessage viewEventInfo) {
        String encodeString = null;
        // Parse failures are swallowed, so a malformed URL reaches the empty check and is returned
        // unchanged.
        try {
            Uri uri = Uri.parse(url);
            encodeString = uri.getQueryParameter(HexDecryptUtils.decrypt(new byte[]{},195));
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(encodeString)) {
            return url;
        }
        Map<String, String> messageMap = null;
        try {
            messageMap = new Gson().fromJson(encodeString, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
        }
        // Invalid JSON, or a JSON null, leaves the map null, so the URL is returned untouched.
        if (messageMap == null) return url;
        // A LinkedHashMap keeps the keys in the order they had in the source JSON.
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : messageMap.entrySet()) {
            if (entry == null) continue;
            String paramKey = entry.getKey();
            String refStr = entry.getValue();

            // An entry with an empty key or an empty value is dropped from the output, not copied
            // through.
            if (TextUtils.isEmpty(paramKey) || TextUtils.isEmpty(refStr)) continue;
            // Values matching none of the known placeholders are reported as -999
            int ref = -999;
            // The branches are tested in order with contains, so a value holding more than one
            // placeholder takes the first match; for example, a value matching both the first and
            // the fifth tokens resolves from cacheCallback.
            if (refStr.contains(Base64DecryptUtils.decrypt(new byte[]{},118))) {
                // viewEventInfo is dereferenced here; rewriteUrls only calls this method with a
                // non-null instance.
                ref = ParamResolver.pxToDp(context, viewEventInfo.cacheCallback);
            } else if (refStr.contains(HexDecryptUtils.decrypt(new byte[]{},127))) {
                ref = ParamResolver.pxToDp(context, viewEventInfo.classRef06);
            } else if (refStr.contains(HexDecryptUtils.decrypt(new byte[]{},139))) {
                ref = ParamResolver.pxToDp(context, viewEventInfo.classRef07);
            } else if (refStr.contains(Base64DecryptUtils.decrypt(new byte[]{},171))) {
                ref = ParamResolver.pxToDp(context, viewEventInfo.classRef08);
            } else if (refStr.contains(HexDecryptUtils.decrypt(new byte[]{},195))) {
                ref = ParamResolver.pxToDp(context, viewEventInfo.classRef01);
            } else if (refStr.contains(HexDecryptUtils.decrypt(new byte[]{},165))) {
                ref = ParamResolver.pxToDp(context, viewEventInfo.classRef02);
            } else if (refStr.contains(Base64DecryptUtils.decrypt(new byte[]{},221))) {
                ref = ParamResolver.pxToDp(context, viewEventInfo.adInfo);
            } else if (refStr.contains(Base64DecryptUtils.decrypt(new byte[]{},143))) {
                ref = ParamResolver.pxToDp(context, viewEventInfo.classRef04);
            }
            // Every kept key gets its number as a string; for example, a resolved 12 becomes "12"
            // and an unmatched value becomes "-999".
            map.put(paramKey, String.valueOf(ref));
        }

        String message = "";
        try {
            // If encoding throws, message stays empty and is still passed to the URL builder.
            message = URLEncoder.encode(GsonHolder.b().toJson(map), Base64DecryptUtils.decrypt(new byte[]{},23));
        } catch (Exception e) {
        }
        return UrlBuilder.buildMonitorUrl(url, Base64DecryptUtils.decrypt(new byte[]{},225), message);
    }



    public void trackEvent(final AdEvent adEvent, final T adInfo) {
        trackEvent(adEvent, adInfo, null);
    }

    /**
     * The work runs on HttpClient.executor, so the caller returns at once. A null adInfo gives a
     * null pass-back, and reportMonitors then adds nothing.
     */
    public void trackEvent(final AdEvent adEvent, final T adInfo, final EventMessage viewEventInfo) {
        HttpClient.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdAction action = createAction(url, adEvent, viewEventInfo, adInfo != null ? adInfo.getAdPassBack() : null);
                reportMonitors(action, adEvent, viewEventInfo, adInfo);
                // Dispatch comes after reportMonitors so that the sent action carries the attached
                // monitor URLs.
                dispatchAction(action);
            }
        });
    }

    /**
     * Builds a new list and skips null or empty URLs, so the result can be shorter than the input;
     * for example, three URLs with one empty yield two.
     */
    public final List<String> rewriteUrls(EventMessage viewEventInfo, List<String> urls) {
        if (viewEventInfo == null || urls == null) return urls;
        List<String> outList = new ArrayList<>();
        for (int i = 0; i < urls.size(); ++i) {
            String url = urls.get(i);
            if (TextUtils.isEmpty(url)) continue;
            outList.add(rewriteUrl(url, viewEventInfo));
        }
        return outList;
    }

}
