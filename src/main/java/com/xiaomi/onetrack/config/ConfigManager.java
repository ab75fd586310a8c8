/*
 * Fetches a remote configuration, stores it through PrefStore, and builds an integer delay map
 * from the stored copy. scheduleFetch hands a ConfigFetchTask to TaskExecutor. fetchIfNeeded
 * fetches only when isFetchDue reports the stored config missing or its expiry out of range, while
 * fetchNow skips that check. fetchConfig posts device and app parameters to KeyManager's endpoint
 * and passes the reply to applyConfig, which saves the data object, the signature and a new
 * expiry. getDelayMap fills a static map from the saved config and then reuses it.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.network.HttpHelper;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.KeyManager;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrefStore;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static final String KEY_CONFIG = Base64DecryptUtils.decrypt(new byte[0], 123);
    private static final String KEY_ENDPOINT = HexDecryptUtils.decrypt(new byte[0], 238);
    private static final String KEY_SIGNATURE = Base64DecryptUtils.decrypt(new byte[0], 190);
    private static final String KEY_TIMESTAMP = Base64DecryptUtils.decrypt(new byte[0], 85);
    public static final String KEY_VERSION = HexDecryptUtils.decrypt(new byte[0], 149);
    /**
     * Shared by every caller. Once it holds an entry, getDelayMap returns it without rereading
     * PrefStore, and nothing in this class clears it, so a config applied later does not change
     * it.
     */
    private static ConcurrentHashMap<Integer, Integer> delayMap = new ConcurrentHashMap<>();
    /**
     * 48 hours. applyConfig never sets an expiry more than this far ahead, so isFetchDue treats a
     * larger gap as a moved clock and refetches.
     */
    private static final long EXPIRE_DURATION_MS = 172800000L;

    public static void scheduleFetch() {
        TaskExecutor.execute(new ConfigFetchTask());
    }

    public static void fetchIfNeeded() {
        if (isFetchDue()) {
            fetchConfig();
        } else {
            Logger.log(HexDecryptUtils.decrypt(new byte[0], 4), HexDecryptUtils.decrypt(new byte[0], 157));
        }
    }

    public static Map<Integer, Integer> getDelayMap() {
        try {
            // Two threads may both parse at once; both put the same pairs, so the result is the
            // same.
            if (!delayMap.isEmpty()) {
                return delayMap;
            }
            String config = PrefStore.getConfig();
            if (!TextUtils.isEmpty(config)) {
                JSONArray array = new JSONObject(config).optJSONArray(HexDecryptUtils.decrypt(new byte[0], 118));
                // If the array field is absent, optJSONArray gives null and length() throws; the
                // catch below logs it and the defaults are returned.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    int key = item.optInt(HexDecryptUtils.decrypt(new byte[0], 16));
                    int value = item.optInt(HexDecryptUtils.decrypt(new byte[0], 75));
                    // Missing fields read as 0 through optInt, so such entries are dropped along
                    // with negatives; a repeated key keeps its last value.
                    if (key > 0 && value > 0) {
                        delayMap.put(Integer.valueOf(key), Integer.valueOf(value));
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(HexDecryptUtils.decrypt(new byte[0], 138), HexDecryptUtils.decrypt(new byte[0], 14) + e.toString());
        }
        // With no valid entries, the defaults {1:1000, 2:15000, 3:900000} are returned uncached,
        // so the next call parses the stored config again.
        return delayMap.isEmpty() ? defaultDelayMap() : delayMap;
    }

    public static void fetchNow() {
        fetchConfig();
    }

    private static boolean isFetchDue() {
        // Offline means never due, even if no config is stored.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.warn(Base64DecryptUtils.decrypt(new byte[0], 120), Base64DecryptUtils.decrypt(new byte[0], 41));
            return false;
        } else if (TextUtils.isEmpty(PrefStore.getConfig())) {
            return true;
        } else {
            long expireTime = PrefStore.getExpireTime();
            // Example: with now = 1,000 and expiry = 200,001,000, the gap of 200,000,000 exceeds
            // 172,800,000, so a fetch is due.
            if (expireTime < System.currentTimeMillis() || expireTime - System.currentTimeMillis() > EXPIRE_DURATION_MS) {
                return true;
            }
            return false;
        }
    }

    private static void fetchConfig() {
        // When isDisabled returns true for this key, nothing is built or sent and the expiry stays
        // unchanged.
        if (!DeviceInfoUtil.isDisabled(Base64DecryptUtils.decrypt(new byte[0], 152))) {
            Map<String, String> params = new HashMap<>();
            try {
                Context context = AppContextHolder.getContext();
                params.put(HexDecryptUtils.decrypt(new byte[0], 251), OaidManager.getInstance().getOaid(context));
                params.put(Base64DecryptUtils.decrypt(new byte[0], 130), DeviceInfoUtil.getDeviceId());
                params.put(Base64DecryptUtils.decrypt(new byte[0], 32), DeviceInfoUtil.getDeviceModel());
                params.put(HexDecryptUtils.decrypt(new byte[0], 24), DeviceInfoUtil.isInternational() ? HexDecryptUtils.decrypt(new byte[0], 106) : Base64DecryptUtils.decrypt(new byte[0], 104));
                params.put(Base64DecryptUtils.decrypt(new byte[0], 18), Base64DecryptUtils.decrypt(new byte[0], 87));
                params.put(Base64DecryptUtils.decrypt(new byte[0], 199), AppContextHolder.getPackageName());
                params.put(HexDecryptUtils.decrypt(new byte[0], 228), DeviceInfoUtil.getAppVersion());
                params.put(HexDecryptUtils.decrypt(new byte[0], 7), DeviceUtil.getDeviceInfo());
                params.put(Base64DecryptUtils.decrypt(new byte[0], 49), DeviceInfoUtil.getSdkVersion());
                params.put(HexDecryptUtils.decrypt(new byte[0], 230), HexDecryptUtils.decrypt(new byte[0], 189));
                String endpoint = KeyManager.getInstance().getEndpoint();
                // An IOException skips applyConfig and leaves the expiry as it was, so the next
                // fetchIfNeeded tries again.
                String response = HttpHelper.post(endpoint, params, true);
                Logger.log(Base64DecryptUtils.decrypt(new byte[0], 93), Base64DecryptUtils.decrypt(new byte[0], 55) + endpoint + HexDecryptUtils.decrypt(new byte[0], 227) + response);
                applyConfig(response);
            } catch (IOException e) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[0], 16), HexDecryptUtils.decrypt(new byte[0], 255) + e.toString());
            }
        }
    }

    /**
     * Builds a new map on each call, so callers may change it without affecting later calls.
     */
    private static HashMap<Integer, Integer> defaultDelayMap() {
        HashMap<Integer, Integer> delays = new HashMap<Integer, Integer>();
        delays.put(Integer.valueOf(1), Integer.valueOf(1000));
        delays.put(Integer.valueOf(2), Integer.valueOf(15000));
        delays.put(Integer.valueOf(3), Integer.valueOf(900000));
        return delays;
    }

    private static void applyConfig(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject root = new JSONObject(response);
                // optInt returns 0 for a missing field, so a reply without this status field is
                // handled as success.
                if (root.optInt(Base64DecryptUtils.decrypt(new byte[0], 209)) == 0) {
                    String signature = root.optString(HexDecryptUtils.decrypt(new byte[0], 9));
                    JSONObject data = root.optJSONObject(HexDecryptUtils.decrypt(new byte[0], 210));
                    // Without a data object, the stored config and signature are kept, but the
                    // expiry below is still pushed forward.
                    if (data != null) {
                        JSONObject keyConfig = data.optJSONObject(Base64DecryptUtils.decrypt(new byte[0], 33));
                        if (keyConfig != null) {
                            // The key config goes to KeyManager.update before the config is saved.
                            KeyManager.getInstance().update(keyConfig);
                        }
                        PrefStore.setConfig(data.toString());
                        PrefStore.setSignature(signature);
                    }
                    // Expiry is now + 24 h + a random value in [0, 24 h), for example now = 0 and
                    // nextInt = 3,600,000 gives 90,000,000 ms (25 h); this stays under
                    // EXPIRE_DURATION_MS.
                    PrefStore.setExpireTime(((System.currentTimeMillis() + 86400000L) + ((long) new Random().nextInt(86400000))));
                }
            } catch (JSONException e) {
                // On a parse failure nothing is saved and the expiry is not moved, so the config
                // stays due.
                Logger.log(Base64DecryptUtils.decrypt(new byte[0], 51), Base64DecryptUtils.decrypt(new byte[0], 211) + e.toString());
            }
        }
    }
}
