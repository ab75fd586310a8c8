/*
 * Robolectric tests for the SDK's request, tracking, download and helper code, run against
 * loopback LocalServer instances. Ad requests go through the HttpResponse queue and are signed
 * with the key set on the api EventMessage. They end in a RetryInfo callback with either a list of
 * BaseAdInfo or an AdError, while the server checks the signature and picks its body by upId.
 * Other tests cover ApiClient result sorting, monitor URL and analytics tracking, the landing-page
 * download hook, the app download manager, network type mapping, and prefs and string helpers.
 * Background work is awaited with waitFor.
 */
package adsdk.core.base.common.shared.request;

import static app.download.LocalServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.network.NetState;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import AdConfig.AdError.AdError.AdError.AdError.download.EventMessage;
import AdConfig.AdError.AdError.AdError.AdError.download.ResultCallback;
import AdConfig.AdError.AdError.AdError.AdError.utils.sign.RequestSigner;
import adsdk.core.base.common.shared.request.model.RetryInfo;
import adsdk.core.base.common.shared.util.error.AdError;
import adsdk.core.internal.common.base.util.helper.NetworkUtils;
import app.download.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AdRequestsTest {
    /**
     * The Robolectric application context, whose package name each ad request must carry.
     */
    private final Application ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // serverUrl is static, so it is cleared after each test to keep one test's server URL out
        // of the next.
        adsdk.core.base.common.shared.request.api.EventMessage.serverUrl = null;
    }

    /**
     * Parses a form body into name-value pairs in their order, with '+' in a value read as a space
     * and a missing '=' giving an empty value. For example, a=1&b=x+y gives a = 1 and b = x y.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            // The limit of 2 keeps any further '=' inside the value.
            String[] kv = pair.split("=", 2);
            params.put(Uri.decode(kv[0]), Uri.decode(kv.length > 1 ? kv[1].replace('+', ' ') : ""));
        }
        return params;
    }

    /** The ad server stand-in: checks the signature, then answers from the position id the request carried. */
    private LocalServer adServer() throws Exception {
        // A one-slot array lets the handler read the server's own URL, which exists only after the
        // constructor returns.
        LocalServer[] self = new LocalServer[1];
        self[0] = new LocalServer(request -> {
            // Searching from index 5 passes the space after POST, so the form body is taken as
            // everything after the next space, past the path.
            Map<String, String> params = form(request.substring(request.indexOf(' ', 5) + 1));
            String sign = params.remove("sign");
            // The signature is recomputed over the remaining params with key secret and this
            // server's URL. Any mismatch gets a 403 with an empty body.
            if (!RequestSigner.sign("POST", self[0].url("/ad"), params, "secret").equals(sign)) {
                return new LocalServer.Answer(403, new byte[0]);
            }
            String upId = params.get("upId");
            String body;
            // upId picks the answer. bad gives a body that is not JSON, gone gives code 300255,
            // refused gives code 7, and any other id gives one ad with id 5 and package
            // com.example.<upId>.
            switch (upId) {
                case "bad": body = "<html>"; break;
                case "gone": body = "{\"code\":300255,\"message\":\"gone\"}"; break;
                case "refused": body = "{\"code\":7,\"message\":\"refused\"}"; break;
                default: body = "{\"code\":0,\"adInfos\":[{\"id\":5,\"packageName\":\"com.example." + upId + "\"}],\"data\":{}}";
            }
            return new LocalServer.Answer(200, body.getBytes());
        });
        return self[0];
    }

    /**
     * Enqueues one request and waits for a callback. The list ends up holding either the ad list
     * or the AdError, and is copy-on-write because the callback may run on another thread.
     */
    private List<Object> request(HttpResponse queue, String upId) throws InterruptedException {
        List<Object> answers = new CopyOnWriteArrayList<>();
        queue.enqueue(new RetryInfo(upId, "0", new RetryInfo.Callback() {
            public void onLoadSuccess(List<BaseAdInfo> ads) { answers.add(ads); }
            public void onLoadFailed(AdError error) { answers.add(error); }
        }));
        waitFor(() -> !answers.isEmpty());
        return answers;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void adRequest_isSignedAndParsedIntoAds_errorsReachTheFailurePath() throws Exception {
        try (LocalServer server = adServer()) {
            adsdk.core.base.common.shared.request.api.EventMessage.serverUrl = server.url("/ad");
            adsdk.core.base.common.shared.request.api.EventMessage.signKey = "secret";
            HttpResponse queue = new HttpResponse();

            // A normal upId gives one ad with id 5 and package com.example.puzzle, and the request
            // carries the app's package name.
            List<BaseAdInfo> ads = (List<BaseAdInfo>) request(queue, "puzzle").get(0);
            assertEquals(1, ads.size());
            assertEquals(5, ads.get(0).getId());
            assertEquals("com.example.puzzle", ads.get(0).getPackageName());
            assertTrue(server.requests.get(0).contains("pkg=" + ctx.getPackageName()));

            // The server's code 7 and message refused pass through unchanged.
            assertEquals(7, ((AdError) request(queue, "refused").get(0)).getCode());
            assertEquals("refused", ((AdError) request(queue, "refused").get(0)).getMsg());
            // Server code 300255 comes out as 2002, and a body that is not JSON comes out as
            // INVALID_RESPONSE.
            assertEquals(2002, ((AdError) request(queue, "gone").get(0)).getCode());
            assertEquals(Error.INVALID_RESPONSE.value(), ((AdError) request(queue, "bad").get(0)).getCode());

            // With the wrong key the server answers 403 with an empty body, which the queue
            // reports as NULL_RESPONSE.
            adsdk.core.base.common.shared.request.api.EventMessage.signKey = "other";
            assertEquals(Error.NULL_RESPONSE.value(), ((AdError) request(queue, "puzzle").get(0)).getCode());
            // Once every request has answered, the running queue must drain to empty.
            waitFor(() -> queue.runningQueue.isEmpty());
            assertTrue(queue.runningQueue.isEmpty());
        }
    }

    /** A request of the MiMo-style API client: the server's body is "ok", "fail", "empty" or nothing. */
    static class Answer extends AdConfig.AdError.AdError.AdError.AdError.network.api.AdManager {
        /**
         * The response body as parseResponse received it.
         */
        final String body;

        Answer(String body) { this.body = body; }

        /**
         * Only the body fail counts as a failure, and only empty counts as lacking content.
         * getErrorMessage returns the body itself.
         */
        public boolean isSuccess() { return !body.equals("fail"); }

        public boolean hasContent() { return !body.equals("empty"); }

        public String getErrorMessage() { return body; }
    }

    @Test
    public void apiClientLoadAd_sendsTheRequest_andSortsTheAnswer() throws Exception {
        // The server echoes the kind query value back as the body, with none turned into an empty
        // body. For example, /api?kind=ok answers ok.
        try (LocalServer server = new LocalServer(r -> new LocalServer.Answer(200,
                r.substring(r.indexOf("kind=") + 5, r.indexOf(' ', r.indexOf("kind="))).replace("none", "").getBytes()))) {
            List<AdConfig.AdError.AdError.AdError.AdError.network.api.EventMessage<Answer>> results = new java.util.ArrayList<>();
            // One client per kind. ok succeeds, fail maps to SERVER and empty to NO_CONTENT. The
            // empty body maps to NULL_RESPONSE, and junk, which parseResponse turns into null,
            // maps to INVALID_RESPONSE.
            for (String kind : new String[]{"ok", "fail", "empty", "none", "junk"}) {
                AdConfig.AdError.AdError.AdError.AdError.network.api.ApiClient<Answer> client =
                        new AdConfig.AdError.AdError.AdError.AdError.network.api.ApiClient<Answer>("display-1") {
                            public String getLogTag() { return "api"; }

                            public com.miui.zeus.mimo.sdk.server.http.HttpRequest createRequest() {
                                return com.miui.zeus.mimo.sdk.server.http.HttpRequest.a(server.url("/api?kind=" + kind));
                            }

                            public Answer parseResponse(String json) { return json.equals("junk") ? null : new Answer(json); }
                        };
                results.add(client.loadAd(ctx, "app-key", "secret"));
            }
            assertTrue(results.get(0).isSuccess());
            assertEquals("ok", results.get(0).getData().body);
            assertEquals(Error.SERVER, results.get(1).getError());
            assertEquals(Error.NO_CONTENT, results.get(2).getError());
            assertEquals(Error.NULL_RESPONSE, results.get(3).getError());
            assertEquals(Error.INVALID_RESPONSE, results.get(4).getError());
            // Each of the five clients sends exactly one GET.
            assertEquals(5, server.count("GET /api"));
        }
    }

    /**
     * Builds an ad whose five monitor lists each point to one distinct path on the server, with
     * pass-back pb-1.
     */
    private BaseAdInfo adWithMonitors(LocalServer server) {
        BaseAdInfo ad = new BaseAdInfo();
        ad.viewMonitorUrls = Arrays.asList(server.url("/view"));
        ad.clickMonitorUrls = Arrays.asList(server.url("/click?n=1"));
        ad.playMonitorUrls = Arrays.asList(server.url("/play"));
        ad.stopMonitorUrls = Arrays.asList(server.url("/stop"));
        ad.finishMonitorUrls = Arrays.asList(server.url("/finish"));
        ad.adPassBack = "pb-1";
        return ad;
    }

    @Test
    public void tracking_sendsEachEventOnceToTheAdsMonitorUrls() throws Exception {
        try (LocalServer server = new LocalServer(r -> new LocalServer.Answer(204, new byte[0]))) {
            BaseAdInfo ad = adWithMonitors(server);
            AdConfig.AdError.AdError.AdError.AdError.tracker.AdError<BaseAdInfo> tracker =
                    new AdConfig.AdError.AdError.AdError.AdError.tracker.AdError<>(ctx, "track-1");
            // Sends five events: VIEW, two CLICKs (one with extra event data), VIDEO_START and
            // VIDEO_FINISH. Both clicks hit /click?n=1, VIDEO_START hits /play, and nothing hits
            // /stop.
            tracker.trackEvent(AdEvent.VIEW, ad);
            tracker.trackEvent(AdEvent.CLICK, ad);
            tracker.trackEvent(AdEvent.CLICK, ad, new AdConfig.AdError.AdError.AdError.AdError.tracker.EventMessage());
            tracker.trackEvent(AdEvent.VIDEO_START, ad);
            tracker.trackEvent(AdEvent.VIDEO_FINISH, ad);
            List<com.xiaomi.analytics.Action> tracked = Analytics.getInstance(ctx).getTracker("track-1").tracked;
            // Waits for five monitor requests and five analytics actions, then sleeps 100 ms so
            // that any extra request would show in the counts below.
            waitFor(() -> server.requests.size() == 5 && tracked.size() == 5);
            Thread.sleep(100);
            assertEquals(1, server.count("GET /view"));
            assertEquals(2, server.count("GET /click?n=1"));
            assertEquals(1, server.count("GET /play"));
            assertEquals(1, server.count("GET /finish"));
            assertEquals(0, server.count("GET /stop"));
            assertEquals(5, server.requests.size());
            // The first tracked action carries the ad's pass-back under ex.
            assertEquals("pb-1", tracked.get(0).params.get("ex"));
        }
    }

    @Test
    public void reportEvent_carriesTheEventAndTheAdsPassBack() throws Exception {
        // sendEvent records an action for CLOSE under config key report-1, with pb-2 under ex.
        new AdConfig.AdError.AdError.AdError.AdError.tracker.ResultCallback(ctx, "report-1").sendEvent(AdEvent.CLOSE, "pb-2");
        List<com.xiaomi.analytics.Action> tracked = Analytics.getInstance(ctx).getTracker("report-1").tracked;
        waitFor(() -> !tracked.isEmpty());
        AdAction action = (AdAction) tracked.get(0);
        assertEquals("CLOSE", action.event);
        assertEquals("report-1", action.configKey);
        assertEquals("pb-2", action.params.get("ex"));

        adsdk.core.internal.impl.lib.analytics.HttpResponse analytics = new adsdk.core.internal.impl.lib.analytics.HttpResponse(ctx, "report-2");
        // createAction takes perf-1 as the config key and VIEW as the event, and track records the
        // action under the report-2 tracker.
        analytics.track(analytics.createAction("perf-1", AdEvent.VIEW, new adsdk.core.internal.impl.lib.analytics.EventMessage(), "pb-3"));
        AdAction viewed = (AdAction) Analytics.getInstance(ctx).getTracker("report-2").tracked.get(0);
        assertEquals("VIEW", viewed.event);
        assertEquals("perf-1", viewed.configKey);
        // its parameters are all named by hidden keys, so only the last one written (the pass-back) is left
        assertEquals(Arrays.asList("pb-3"), new java.util.ArrayList<>(viewed.params.values()));
    }

    @Test
    public void landingPageDownloadStart_dispatchesACopyOfTheAdWithItsStartTime() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.packageName = "com.example.page";
        app.ads.sdk.core.internal.web.callee.AdError callee =
                new app.ads.sdk.core.internal.web.callee.AdError(ctx, new android.webkit.WebView(ctx), ad);
        // The time taken before the call is a lower bound for the start time the dispatched ad
        // must carry.
        long before = System.currentTimeMillis();
        callee.downloadStart("http://127.0.0.1:9/page.apk");
        // The dispatcher finds the ad by package name. It must be a different object from ad with
        // a start time set, while the original keeps 0.
        BaseAdInfo dispatched = app.ads.sdk.core.internal.event.EventMessage.getInstance().find("com.example.page");
        assertNotSame(ad, dispatched);
        assertTrue(dispatched.getDownloadStartTime() >= before);
        assertEquals(0, ad.getDownloadStartTime());
        // The callee also keeps the URL it was asked to download.
        assertEquals("http://127.0.0.1:9/page.apk", ((LPJsCallee) callee).downloadUrl);
    }

    /**
     * Builds a listener that records start, progress, finish and errors as strings. Install
     * callbacks record nothing.
     */
    private static AdConfig.AdError.AdError.AdError.AdError.download.HttpResponse downloadRecorder(List<String> events) {
        return new AdConfig.AdError.AdError.AdError.AdError.download.HttpResponse() {
            public void onDownloadStart() { events.add("start"); }
            public void onDownloadProgress(int percent) { events.add("progress " + percent); }
            public void onInstallStart() { }
            public void onInstallSuccess() { }
            public void onDownloadFinish(EventMessage c) { events.add("finish"); }
            public void onDownloadError(EventMessage c, int code) { events.add("error " + code); }
            public void onInstallFinish(EventMessage c) { }
            public void onInstallError(EventMessage c, int code) { }
            public void onInstallFailed(EventMessage c, String msg) { }
        };
    }

    @Test
    public void adAppDownload_savesTheFileAndReportsSuccess_orTheFailure() throws Exception {
        byte[] apk = "ad-app".getBytes();
        // 22 << 20 is 22 MiB of zeros, large enough to report many progress steps.
        byte[] bigApk = new byte[22 << 20];
        // Paths starting with /app get the small APK, paths starting with /big get the large one,
        // and any other path gets a 404.
        try (LocalServer server = new LocalServer(r -> r.startsWith("GET /app")
                ? new LocalServer.Answer(200, apk) : r.startsWith("GET /big")
                ? new LocalServer.Answer(200, bigApk) : new LocalServer.Answer(404, new byte[0]))) {
            List<String> events = new CopyOnWriteArrayList<>();
            AdConfig.AdError.AdError.AdError.AdError.download.HttpResponse listener = downloadRecorder(events);
            BaseAdInfo ad = new BaseAdInfo();
            ad.actionUrl = server.url("/app.apk");
            ad.packageName = "com.example.adapp";
            EventMessage download = ResultCallback.getInstance().load(ctx, ad, listener);
            // Loading the same ad again returns the same download object, and the server still
            // counts only one GET for it.
            assertSame(download, ResultCallback.getInstance().load(ctx, ad, listener));
            waitFor(() -> events.contains("finish"));
            // The small file reports start, a single progress of 100, then finish, and the saved
            // file holds exactly the served bytes.
            assertEquals(Arrays.asList("start", "progress 100", "finish"), events);
            assertArrayEquals(apk, Files.readAllBytes(download.file.toPath()));
            assertEquals(1, server.count("GET /app"));

            BaseAdInfo broken = new BaseAdInfo();
            broken.actionUrl = server.url("/none.apk");
            broken.packageName = "com.example.none";
            ResultCallback.getInstance().load(ctx, broken, listener);
            // The 404 download appends start and error 404, making five events in all.
            waitFor(() -> events.size() == 5);
            assertEquals(Arrays.asList("start", "error 404"), events.subList(3, 5));

            List<String> retried = new CopyOnWriteArrayList<>();
            // Loading the failed ad again with a new listener reports start and error 404 to that
            // listener only, leaving the first list at five.
            ResultCallback.getInstance().load(ctx, broken, downloadRecorder(retried));
            waitFor(() -> retried.size() == 2);
            assertEquals(Arrays.asList("start", "error 404"), retried);
            assertEquals(5, events.size());

            List<String> big = new CopyOnWriteArrayList<>();
            BaseAdInfo large = new BaseAdInfo();
            large.actionUrl = server.url("/big.apk");
            large.packageName = "com.example.big";
            ResultCallback.getInstance().load(ctx, large, downloadRecorder(big));
            waitFor(() -> big.contains("finish"));
            // For the large file, the third event is progress 1 and the last three are progress
            // 99, progress 100 and finish.
            assertEquals(Arrays.asList("progress 1", "progress 99", "progress 100", "finish"),
                    Arrays.asList(big.get(2), big.get(big.size() - 3), big.get(big.size() - 2), big.get(big.size() - 1)));
        }
    }

    @Test
    public void cellularTypesOutsideTheListKeepTheirGeneration() {
        // GSM maps to 2G, TD_SCDMA to 3G and NR to 4G.
        assertEquals(NetState.MN2G, NetworkUtils.toNetState(TelephonyManager.NETWORK_TYPE_GSM));
        assertEquals(NetState.MN3G, NetworkUtils.toNetState(TelephonyManager.NETWORK_TYPE_TD_SCDMA));
        assertEquals(NetState.MN4G, NetworkUtils.toNetState(TelephonyManager.NETWORK_TYPE_NR));
    }

    @Test
    public void prefsAndCodecs_readBackWhatWasSaved() {
        // Two PrefsStore classes opened on the same name, ads-test, read each other's values.
        // clear then removes them, so getString falls back to its null default.
        sdk.ads.core.lib.base.util.PrefsStore prefs = new sdk.ads.core.lib.base.util.PrefsStore("ads-test");
        prefs.putInt("count", 3);
        prefs.putLong("time", 42L);
        prefs.putString("name", "banner");
        assertEquals(3, prefs.getInt("count", 0));
        assertEquals(42L, prefs.getLong("time", 0L));
        assertEquals("banner", new adsdk.core.internal.base.common.util.PrefsStore("ads-test").getString("name", null));
        prefs.clear();
        assertNull(prefs.getString("name", null));

        // StringCodec treats null and the empty string as empty and turns null into an empty
        // string. isSwitchOnOrForced(true) answers true.
        assertTrue(app.ads.lib.core.common.util.StringCodec.isEmpty(null));
        assertFalse(app.ads.lib.core.common.util.StringCodec.isNotEmpty(""));
        assertEquals("", app.ads.lib.core.common.util.StringCodec.nullToEmpty(null));
        assertTrue(sdk.ads.core.lib.base.util.ByteStrings.isSwitchOnOrForced(true));
    }
}
