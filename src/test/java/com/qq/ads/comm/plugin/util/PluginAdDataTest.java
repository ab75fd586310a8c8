/*
 * Unit checks for plug-in helpers that need no network: AdFilter's pass or fail for an AdData, the
 * bits AdFlags builds for a placement, small value checks, parsing of ad JSON into AppInfo,
 * AdDownloadInfo and AdInfo, and the JsonWrapper builder. Results are steered through the shared
 * PluginManager config and the GlobalSetting extra user data, both cleared in tearDown so entries
 * don't carry over between tests. ad() wraps a given spec in an AdData for placement "pos1".
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.analytics.receiver.AnalyticsReceiver;
import com.qq.e.comm.plugin.cache.AdCache;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdDownloadInfo;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdSpec;
import com.qq.e.comm.plugin.model.AppInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The plug-in's hidden keys all read as "": the ads' JSON here uses that key.
@RunWith(RobolectricTestRunner.class)
public class PluginAdDataTest {

    @After
    public void tearDown() {
        PluginManager.getInstance().getConfig().clear();
        GlobalSetting.getExtraUserData().clear();
    }

    private static AdData ad(AdSpec spec) {
        AdData ad = new AdData();
        ad.posId = "pos1";
        ad.spec = spec;
        return ad;
    }

    @Test
    public void adFilterKeepsOrDropsAdsByItsCheckers() {
        // An ad with a null spec fails.
        assertFalse(AdFilter.passesAllChecks(ad(null)));

        AdSpec keyed = new AdSpec();
        keyed.key = "k1";
        // A spec with a key passes on its own.
        assertTrue(AdFilter.passesAllChecks(ad(keyed)));

        // Without a key the ad must be one already cached.
        AdSpec unkeyed = new AdSpec();
        assertFalse(AdFilter.passesAllChecks(ad(unkeyed)));
        // Only the spec's presence in AdCache is relied on; the cached value is an arbitrary
        // object.
        AdCache.getInstance().put(unkeyed, new Object());
        assertTrue(AdFilter.passesAllChecks(ad(unkeyed)));

        // With the checks switched on, the network type must be inside the ad's range.
        PluginManager.getInstance().getConfig().put("", 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses the network type Robolectric reports as active, so the range check follows whatever
        // the shadow provides.
        int type = cm.getActiveNetworkInfo().getType();
        keyed.min = type;
        // With min equal to the active type the ad passes and with min one higher it fails, so min
        // acts as an inclusive lower bound.
        assertTrue(AdFilter.passesAllChecks(ad(keyed)));
        keyed.min = type + 1;
        assertFalse(AdFilter.passesAllChecks(ad(keyed)));
    }

    @Test
    public void adFlagsFollowPlacementAndUserSettings() {
        int flags = AdFlags.buildPosFlags("pos1");
        // By default bit 128 and the four bits 4096, 8192, 16384 and 32768 are all set for pos1.
        assertEquals(128, flags & 128);
        assertEquals(4096 | 8192 | 16384 | 32768, flags & (4096 | 8192 | 16384 | 32768));
        assertEquals(2048, AdFlags.buildPosFlagsWithUser("pos1") & 2048);

        PluginManager.getInstance().getConfig().put("", 0);
        // A config value of 0 clears bit 128.
        assertEquals(0, AdFlags.buildPosFlags("pos1") & 128);
        // A device the app marks in the extra user data loses the 2048 flag.
        GlobalSetting.getExtraUserData().put("", "");
        assertEquals(0, AdFlags.buildPosFlagsWithUser("pos1") & 2048);
        // Bit 64 is still set with the user-marked data in place.
        assertEquals(64, AdFlags.buildPosFlagsWithUser("pos1") & 64);
    }

    @Test
    public void valueChecks() {
        // A result code of 100 counts as success and 200 does not.
        assertTrue(ValueChecks.isResultSuccess(new AnalyticsReceiver(100)));
        assertFalse(ValueChecks.isResultSuccess(new AnalyticsReceiver(200)));
        // 12 characters pass and 13 fail, so the limit is 12 inclusive; an empty string fails too.
        assertTrue(ValueChecks.isShortNonEmpty("123456789012"));
        assertFalse(ValueChecks.isShortNonEmpty("1234567890123"));
        assertFalse(ValueChecks.isShortNonEmpty(""));
    }

    @Test
    public void adInfoParsingReadsFieldsWithDefaults() throws Exception {
        // A single value fills both the name and the package name.
        AppInfo app = AdInfoParser.parseAppInfo(new JSONObject().put("", "Game"));
        assertEquals("Game", app.getName());
        assertEquals("Game", app.getPackageName());
        assertEquals(0, app.getSize()); // not a number: the default

        // The package name is read from an object nested three levels deep; with no URL given, the
        // download URL stays null.
        JSONObject ext = new JSONObject().put("", new JSONObject().put("", new JSONObject().put("", "com.game")));
        AdDownloadInfo download = AdInfoParser.parseAdInfo(ext);
        assertEquals("com.game", download.getAppInfo().getPackageName());
        assertNull(download.getDownloadUrl());

        // Type 19 counts as an app ad and 1 does not; 38 counts as special; null input gives
        // false.
        assertTrue(AdInfoParser.isAppType(new JSONObject().put("", 19)));
        assertFalse(AdInfoParser.isAppType(new JSONObject().put("", 1)));
        assertTrue(AdInfoParser.isSpecialType(new JSONObject().put("", 38)));
        assertFalse(AdInfoParser.isAppType(null));

        // Title and content both come from the same value, images stay null without an array, and
        // an empty object parses to null.
        AdInfo info = AdDataUtil.parseAdInfo(new JSONObject().put("", "Title"));
        assertEquals("Title", info.title);
        assertEquals("Title", info.content);
        assertNull(info.images);
        assertNull(AdDataUtil.parseAdInfo(new JSONObject()));
        // Array elements are kept in order: the second image is "b.png".
        info = AdDataUtil.parseAdInfo(new JSONObject().put("", new JSONArray().put("a.png").put("b.png")));
        assertEquals(2, info.images.length);
        assertEquals("b.png", info.images[1]);

        AdData ad = ad(null);
        // An AdData without adInfo is invalid; once parsed info is set, it counts as valid.
        assertFalse(AdDataUtil.hasValidConfig(ad));
        ad.adInfo = AdDataUtil.parseAdInfo(new JSONObject().put("", "Title"));
        assertTrue(AdDataUtil.hasValidConfig(ad));

        // Of the four puts only c survives: b with an empty value, the entry with an empty key and
        // d with a null value are all dropped. Input that can't be parsed gives an empty object
        // instead of throwing.
        JsonWrapper json = new JsonWrapper("{\"a\":1}").put("b", "").put("c", 2).put("", 3).put("d", (Object) null);
        assertEquals("{\"a\":1,\"c\":2}", json.toString());
        assertEquals(0, new JsonWrapper("{broken").getJson().length());
    }
}
