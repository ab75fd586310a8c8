/*
 * Verifies that reporting helpers actually send requests. A JDK HttpServer on a free loopback port
 * records each request as "METHOD URI body" and answers 204 with no body. setUp points the
 * config's report URL at this server, so event reports arrive as POST /report with a JSON body.
 * Because requests may arrive after a call returns, await and awaitReport poll the recorded list
 * and return null on timeout. Sealed parameter strings are checked by decoding them back with
 * decodeParams.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.util.BiddingReporter;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PluginReportTest {
    private HttpServer server;
    /**
     * The server's handler thread appends while the test thread iterates, which this list allows
     * without locking.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read in full before the response goes out, so the recorded line
                // holds the complete payload.
                in.transferTo(body);
            }
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        PluginManager.getInstance().getConfig().put(ErrorReporter.KEY_REPORT_URL, base + "/report");
    }

    @After
    public void tearDown() {
        server.stop(0);
        PluginManager.getInstance().getConfig().clear();
    }

    private String await(String prefix) throws InterruptedException {
        // 300 rounds 10 ms apart give each request about three seconds to arrive.
        for (int i = 0; i < 300; i++) {
            for (String r : received) {
                if (r.startsWith(prefix)) return r;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private JSONObject awaitReport(int code) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (String r : received) {
                if (r.startsWith("POST /report ")) {
                    JSONObject json = new JSONObject(r.substring("POST /report ".length()));
                    // Reports with other codes are skipped, so several reports in flight don't
                    // mask the one wanted.
                    if (json.getInt("code") == code) return json;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void reportsReachTheReportServer() throws Exception {
        AdData ad = new AdData();
        ad.reportUrl = base + "/imp?id=7";
        // Without reportEnabled nothing is sent; the count below is 1, so only the enabled call
        // sends the GET.
        ReportUtils.reportIfValid(ad);
        ad.reportEnabled = true;
        ReportUtils.reportIfValid(ad);
        assertTrue(await("GET /imp?id=7").length() > 0);
        assertEquals(1, received.stream().filter(r -> r.startsWith("GET /imp")).count());

        ReportContext context = new ReportContext();
        context.adId = "ad9";
        // The event arrives with code 2020002, carrying 7 as pos_id, 2 as pt and the context's ad
        // id, with the template name in its data.
        ReportHelper2.reportSimple(7L, 2, "tmpl", context);
        JSONObject event = awaitReport(2020002);
        assertEquals(7, event.getInt("pos_id"));
        assertEquals(2, event.getInt("pt"));
        assertEquals("ad9", event.getJSONObject("context").getString("ad_id"));
        assertEquals("tmpl", event.getJSONObject("data").getString(""));

        // The request parameters go out sealed and come back whole.
        String params = ReportParamUtil.buildReport(null);
        assertTrue(params.length() > 0);
        JSONObject decoded = new JSONObject(ReportParamUtil.decodeParams(params));
        assertEquals(0, decoded.getInt(""));
        // Building the parameters also sends a report with code 1408000.
        assertTrue(awaitReport(1408000) != null);
    }

    @Test
    public void placementReportListsTheAdTypesThePlacementSupports() throws Exception {
        // All hidden keys read as "": the last value put, the ad-type flags, is what the sealed report holds.
        JSONObject types = new JSONObject(ReportParamUtil.decodeParams(ReportParamUtil.buildPosReport("pos1"))).getJSONObject("");
        // Each type the placement supports maps to 2.
        assertEquals(2, types.getInt(String.valueOf(AdType.SPLASH.typeId)));
        assertEquals(2, types.getInt(String.valueOf(AdType.UNIFIED_INTERSTITIAL.typeId)));
        assertEquals(2, types.getInt(String.valueOf(AdType.NATIVEEXPRESSAD.typeId)));
        assertEquals(3, types.length()); // the reward/full-screen classes are named by hidden strings

        // A value of 0 for pos1 under "interstitial2" removes the interstitial type for pos1 only;
        // pos2 still lists it.
        PluginManager.getInstance().getConfig().put("interstitial2", new JSONObject().put("pos1", 0));
        types = new JSONObject(ReportParamUtil.decodeParams(ReportParamUtil.buildPosReport("pos1"))).getJSONObject("");
        assertFalse(types.has(String.valueOf(AdType.UNIFIED_INTERSTITIAL.typeId)));
        types = new JSONObject(ReportParamUtil.decodeParams(ReportParamUtil.buildPosReport("pos2"))).getJSONObject("");
        assertTrue(types.has(String.valueOf(AdType.UNIFIED_INTERSTITIAL.typeId)));
    }

    @Test
    public void biddingWinNoticeGoesOutOnceWhenDeduplicationIsOn() throws Exception {
        PluginManager.getInstance().getConfig().put("", 1);
        IBidding bidding = new IBidding() { };
        AdData ad = new AdData();
        ad.winNoticeUrl = base + "/win";
        // The first call sends an event report with code 1408004 plus one GET for the win notice,
        // and marks req1 as reported for this bidding.
        BiddingReporter.reportSimpleEvent(3, ad, "req1", null, bidding);
        assertTrue(awaitReport(1408004) != null);
        assertEquals(1, sentGets()); // the win notice, besides the event report
        assertTrue(BiddingReporter.isReported("req1", bidding));

        BiddingReporter.reportSimpleEvent(3, ad, "req1", null, bidding);
        // The GET count covers every log line since the test began, so staying at 1 means the
        // repeat call sent no second win notice.
        assertEquals(1, sentGets()); // only the event report
    }

    // Each GET that the plug-in hands to its client is logged with its method and url.
    private static long sentGets() {
        // Counts log lines under LogUtil.TAG that mention "[GET ", as captured by ShadowLog.
        return ShadowLog.getLogsForTag(LogUtil.TAG).stream().filter(log -> log.msg.contains("[GET ")).count();
    }

    @Test
    public void uploadSchedulerSavesOrClearsTheDeviceInfoBySampling() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
        // With 100 in the config, sampling saves the device info as JSON whose model is
        // Build.MODEL.
        PluginManager.getInstance().getConfig().put("", 100);
        UploadScheduler.getInstance().applySampling("session-1");
        String saved = prefs.getString("", null);
        assertEquals(android.os.Build.MODEL, new JSONObject(saved).getString("model"));

        PluginManager.getInstance().getConfig().put("", 0);
        // With 0, the same call removes the saved entry.
        UploadScheduler.getInstance().applySampling("session-1");
        assertNull(prefs.getString("", null));
    }
}
