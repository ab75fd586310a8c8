/*
 * Fetches remote configuration for a list of config keys and stores the results through
 * ConfigManager2. uploadKey and upload lead into doUpload, which posts device and app parameters
 * plus each key's current value, then passes the reply to handleResponse. handleResponse blocks
 * the requested keys for thirty minutes in blockedUntil and hands the item array to applyItems.
 * applyItems picks a save path for each item in applyItem by comparing sample rates and an action
 * code, and stores default records for requested keys the reply left out. The static
 * requestInFlight flag lets only one doUpload request run at a time, and MessageHandler on the
 * main looper turns what-0 messages into background tasks.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppInfo;
import com.xiaomi.onetrack.network.HttpHelper;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.KeyManager;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler {

    // String constants decoded at class load
    private static final String CONFIG_KEY_216 = HexDecryptUtils.decrypt(new byte[]{}, 216);
    public static final String CONFIG_KEY_115 = Base64DecryptUtils.decrypt(new byte[]{}, 115);
    public static final String CONFIG_KEY_61 = HexDecryptUtils.decrypt(new byte[]{}, 61);
    public static final String CONFIG_KEY_129 = Base64DecryptUtils.decrypt(new byte[]{}, 129);
    public static final String CONFIG_KEY_228 = HexDecryptUtils.decrypt(new byte[]{}, 228);
    public static final String CONFIG_KEY_48 = HexDecryptUtils.decrypt(new byte[]{}, 48);
    public static final String CONFIG_KEY_172 = HexDecryptUtils.decrypt(new byte[]{}, 172);
    public static final String CONFIG_KEY_178 = Base64DecryptUtils.decrypt(new byte[]{}, 178);
    private static final String CONFIG_KEY_57 = Base64DecryptUtils.decrypt(new byte[]{}, 57);
    private static final String CONFIG_KEY_207 = HexDecryptUtils.decrypt(new byte[]{}, 207);
    private static final String CONFIG_KEY_16 = Base64DecryptUtils.decrypt(new byte[]{}, 16);
    public static final String CONFIG_KEY_50 = Base64DecryptUtils.decrypt(new byte[]{}, 50);
    private static final String CONFIG_KEY_170 = Base64DecryptUtils.decrypt(new byte[]{}, 170);
    private static final String CONFIG_KEY_183 = HexDecryptUtils.decrypt(new byte[]{}, 183);
    private static final String CONFIG_KEY_112 = HexDecryptUtils.decrypt(new byte[]{}, 112);
    private static final String CONFIG_KEY_239 = HexDecryptUtils.decrypt(new byte[]{}, 239);
    /**
     * Upper bound of a plausible expiry: applyItems never sets an expiry two days or more ahead,
     * so needsRefresh treats a stored expiry further out than this as stale.
     */
    private static final long TWO_DAYS_MS = 2L * 24L * 3600L * 1000L;

    private static final int ACTION_NONE = 0;
    private static final int ACTION_ADD = 1;
    private static final int ACTION_DELETE = 2;
    private static final int DEFAULT_RATE = 100;

    /**
     * Length of the per-key block that markBlocked applies after a successful reply.
     * isRetryAllowed uses it both as the block length and as the ceiling above which a stored
     * block is ignored.
     */
    private static final long THIRTY_MIN_MS = 30L * 60L * 1000L;
    private static final int RESULT_OK = 0;

    /**
     * Guards doUpload so that a second call while a request is running returns without sending;
     * the call is dropped, not queued.
     */
    private static AtomicBoolean requestInFlight = new AtomicBoolean(false);
    /**
     * Maps a key to the epoch-millisecond time before which a new request for it is held back.
     * Only markBlocked writes it and only isRetryAllowed reads it.
     */
    private static ConcurrentHashMap<String, Long> blockedUntil = new ConcurrentHashMap<>();
    /**
     * Built at class load on the main looper, so handleMessage always runs on the main thread
     * while the actual work is pushed to TaskExecutor.
     */
    private static MessageHandler handler = new MessageHandler(Looper.getMainLooper(), null);
    /**
     * Handed out raw by getFlags, so callers share and can change this same map.
     */
    private static ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<>();

    public static ConcurrentHashMap getFlags() {
        return flags;
    }

    public static MessageHandler getHandler() {
        return handler;
    }

    /**
     * Public view of isRetryAllowed: true when the key has no active block from a successful reply
     * in the last thirty minutes.
     */
    public static boolean canRetry(String key) {
        return isRetryAllowed(key);
    }

    /**
     * Returns false whenever the device is offline, so no request is made without a network;
     * otherwise a key with no cached record always needs a refresh.
     */
    private static boolean needsRefresh(String key) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 30));
            return false;
        }
        CacheRecord record = ConfigManager2.getInstance().getConfig(key);
        if (record == null) {
            return true;
        }
        long expire = record.expireTime;
        // Refreshes when the record has expired or its expiry is more than two days away; for
        // example an expiry three days ahead is refreshed at once, while one 30 hours ahead is
        // kept.
        return expire < System.currentTimeMillis() || expire - System.currentTimeMillis() > TWO_DAYS_MS;
    }

    private static boolean isRetryAllowed(String key) {
        // Example: a block written at time t holds until t plus 30 minutes. At t plus 10 minutes
        // the remainder is 20 minutes, so a retry is refused; once the deadline has passed the
        // remainder is negative and a retry is allowed.
        Long until = blockedUntil.get(key);
        // Allowed once the block has expired, or if it lies implausibly far in the future
        return until == null
                || until - System.currentTimeMillis() < 0
                || until - System.currentTimeMillis() > THIRTY_MIN_MS;
    }

    /**
     * Sends the whole list in one request without the needsRefresh check that uploadKey makes.
     */
    public static void upload(List list) {
        doUpload(list);
    }

    /**
     * Requests a single key only when needsRefresh finds its cached record missing, expired or too
     * far in the future; otherwise it only logs.
     */
    public static void uploadKey(String key) {
        if (needsRefresh(key)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(key);
            doUpload(list);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 242));
        }
    }

    /**
     * Builds a JSON array with one object per key holding the key and the value ConfigManager2
     * currently has for it. If a put fails, the array built so far is returned.
     */
    private static String buildConfigJson(List<String> list) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                String key = list.get(i);
                object.put(Base64DecryptUtils.decrypt(new byte[]{}, 198), key);
                object.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), ConfigManager2.getInstance().getValue(key));
                array.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Runs the key's request as a ConfigRequestTask on TaskExecutor instead of on the caller's
     * thread.
     */
    public static void submitRequest(String key) {
        TaskExecutor.execute(new ConfigRequestTask(key));
    }

    /**
     * Empty or null replies are ignored. Any parse error, including a missing nested object that
     * makes the chained optJSONArray call throw, is caught and logged, so no item is saved.
     */
    public static void handleResponse(String response, List<String> keys) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            // optInt yields 0 when the field is absent or not numeric, so a reply lacking the
            // status field is handled the same as RESULT_OK.
            if (object.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 43)) == RESULT_OK) {
                // Blocking happens before the items are applied, so the keys stay blocked for
                // thirty minutes even if applying the items throws.
                markBlocked(keys);
                applyItems(object.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 45)).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 50)), keys);
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 156) + e.toString());
        }
    }

    /**
     * Stamps each requested key with now plus thirty minutes; a repeated key is simply overwritten
     * with the same deadline.
     */
    private static void markBlocked(List<String> keys) {
        if (keys == null || keys.size() == 0) {
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            blockedUntil.put(keys.get(i), System.currentTimeMillis() + THIRTY_MIN_MS);
        }
    }

    /**
     * Logs the list and returns early when DeviceInfoUtil.shouldSkip says so. Otherwise it sends
     * at most one request at a time and hands the reply to handleResponse.
     */
    private static void doUpload(List<String> list) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 56) + list.toString());

        if (DeviceInfoUtil.shouldSkip(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
            return;
        }
        // compareAndSet lets one thread through; the others return at once, so the keys they asked
        // for are not requested until a later call.
        if (requestInFlight.compareAndSet(false, true)) {
            Map<String, String> map = new HashMap<>();
            try {
                Context context = AppInfo.getContext();
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), OaidManager.getInstance().getOaid(context));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 239), DeviceInfoUtil.getModel());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 109), DeviceInfoUtil.getOsVersion());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 59), DeviceInfoUtil.isEnabled() ? HexDecryptUtils.decrypt(new byte[]{}, 253) : Base64DecryptUtils.decrypt(new byte[]{}, 129));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 112));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), AppInfo.getAppId());
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 240), DeviceInfoUtil.getRegion());
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), DeviceUtil.getDeviceId());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 58), DeviceInfoUtil.getBuildVersion());
                // The request carries the key list with current values from buildConfigJson; the
                // same list is later matched against the reply in applyItems.
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 210), buildConfigJson(list));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 20), AppInfo.getAppVersion());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 161));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 83));
                String url = KeyManager.getInstance().getConfigUrl();
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 219) + url);
                // The reply goes to handleResponse together with this same list object, from which
                // pruneAndSave may later remove entries.
                String response = HttpHelper.post(url, map, true);
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{39,87,39,100,11,101,3,106,13,88,40,76,45,89,60,78}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 54) + response);
                handleResponse(response, list);
            } catch (Exception e) {
                // Any exception while collecting parameters or posting is logged, and in that case
                // nothing is saved or blocked.
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 140) + e.getMessage());
            } finally {
                // Cleared in finally so that a failed request does not lock out every later
                // upload.
                requestInFlight.set(false);
            }
        }
    }

    /**
     * fallbackKeys is the list the request was sent for; it decides which keys get default records
     * when the reply is empty or leaves some keys out.
     */
    private static void applyItems(JSONArray array, List<String> fallbackKeys) throws JSONException {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 199));
        // All records saved from one reply share an expiry between 24 and 48 hours ahead, and the
        // random part spreads later refreshes; for example, a random value of 6 hours gives now
        // plus 30 hours.
        long expireTime = System.currentTimeMillis() + 24L * 3600L * 1000L + new Random().nextInt(24 * 3600 * 1000);
        // An empty or missing item array saves a default record with rate 100 for every requested
        // key.
        if (array == null || array.length() <= 0) {
            saveAll(fallbackKeys, expireTime);
            return;
        }

        List<String> responseKeys = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects or lack the id field are skipped and do not count as
            // answered.
            String id = item == null ? "" : item.optString(HexDecryptUtils.decrypt(new byte[]{}, 84));
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 30) + id);
            if (!TextUtils.isEmpty(id)) {
                responseKeys.add(id);
                applyItem(id, item, expireTime);
            }
        }
        // Requested keys that no item answered get default records afterwards.
        pruneAndSave(fallbackKeys, expireTime, responseKeys);
    }

    /**
     * Chooses how to store one item. The new sample rate from the item is compared with the rate
     * stored for the key, and only a higher new rate, or no positive old rate, moves on to the
     * action code.
     */
    private static void applyItem(String key, JSONObject item, long expireTime) throws JSONException {
        int newRate = item == null ? 0 : item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 7));
        int oldRate = ConfigManager2.getInstance().getIntValue(key);
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 234) + oldRate + Base64DecryptUtils.decrypt(new byte[]{}, 9) + newRate);

        // Example: a stored 50 with a new 30 or 50 only refreshes key and expiry through
        // saveSimple. A stored 50 with a new 80, or a stored 0 with any new rate, goes on to the
        // action switch.
        if (oldRate > 0 && newRate <= oldRate) {
            saveSimple(item, expireTime);
            return;
        }

        // item is never null here because applyItems calls this only with a non-empty id. optInt
        // returns 0 for a missing field, so an item without an action code takes the ACTION_NONE
        // path.
        int action = item != null ? item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 121)) : -1;
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 71) + action);

        switch (action) {
            case ACTION_NONE:
            case ACTION_ADD:
                saveWithRate(item, expireTime, newRate);
                break;
            // This path stores the item after merging its nested array with the stored one through
            // mergeItems.
            case ACTION_DELETE:
                saveNew(item, expireTime);
                break;
            // Any other action code leaves the stored config unchanged.
            default:
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 249));
                break;
        }
    }

    /**
     * Saves nothing unless the item has the required field; when mergeItems fails, the record is
     * stored with null extras.
     */
    private static void saveNew(JSONObject item, long expireTime) {
        ArrayList<CacheRecord> list = new ArrayList<>();
        if (item != null && item.has(Base64DecryptUtils.decrypt(new byte[]{}, 40))) {
            CacheRecord record = new CacheRecord();
            record.type = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 227));
            String key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            record.key = key;
            record.sampleRate = readRate(item);
            record.expireTime = expireTime;
            record.extras = mergeItems(key, item);
            list.add(record);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 154));
        }
        if (!list.isEmpty()) {
            ConfigManager2.getInstance().saveConfigsAsync(list);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 72));
        }
    }

    /**
     * Stores a record carrying only the key and the new expiry; type, rate and extras are not set.
     */
    private static void saveSimple(JSONObject item, long expireTime) {
        ArrayList<CacheRecord> list = new ArrayList<>();
        if (item != null) {
            CacheRecord record = new CacheRecord();
            record.key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 142));
            record.expireTime = expireTime;
            list.add(record);
        }
        if (!list.isEmpty()) {
            ConfigManager2.getInstance().saveConfigsAsync(list);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 18));
        }
    }

    /**
     * Stores the reply item itself as the record's extras, with the rate clamped by readRate.
     */
    private static void saveWithRate(JSONObject item, long expireTime, int newRate) throws JSONException {
        ArrayList<CacheRecord> list = new ArrayList<>();
        if (item != null) {
            CacheRecord record = new CacheRecord();
            record.type = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 98));
            record.key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 211));
            record.sampleRate = readRate(item);
            record.expireTime = expireTime;
            // When the item lacks that field, the array held in the existing record's extras is
            // copied into the item. A reply that omits it therefore keeps what the client already
            // had.
            if (!item.has(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {
                CacheRecord existing = ConfigManager2.getInstance().getConfig(record.key);
                if (existing != null) {
                    JSONObject existingExtras = existing.extras;
                    if (existingExtras != null && existingExtras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 22)) != null) {
                        JSONArray used = existing.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 143));
                        item.put(Base64DecryptUtils.decrypt(new byte[]{}, 55), used);
                    }
                }
            }
            // The JSONObject from the reply, including any array copied in above, becomes the
            // extras.
            record.extras = item;
            list.add(record);
        }
        if (!list.isEmpty()) {
            ConfigManager2.getInstance().saveConfigsAsync(list);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 200), HexDecryptUtils.decrypt(new byte[]{}, 102));
        }
    }

    /**
     * Returns the item's rate when it lies from 0 to 100 and 100 otherwise; for example 150 or -5
     * become 100, and a missing field also gives 100.
     */
    private static int readRate(JSONObject item) {
        int rate = DEFAULT_RATE;
        try {
            rate = item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 223), DEFAULT_RATE);
            if (rate < 0 || rate > 100) {
                rate = DEFAULT_RATE;
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 73) + e.getMessage());
        }
        return rate;
    }

    /**
     * Combines the stored record's nested array with the item's, writes the result back into the
     * item and returns the item; on any failure it returns null.
     */
    private static JSONObject mergeItems(String key, JSONObject newItem) {
        try {
            JSONArray old = null;
            CacheRecord record = ConfigManager2.getInstance().getConfig(key);
            if (record != null && record.extras != null) {
                old = record.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 233));
            }
            JSONArray newItems = newItem.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 241));
            newItem.put(HexDecryptUtils.decrypt(new byte[]{}, 155), mergeArrays(old, newItems));
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 156) + e.toString());
            return null;
        }
        return newItem;
    }

    private static JSONArray mergeArrays(JSONArray oldArray, JSONArray newArray) {
        // Starts from the stored array itself, so entries are removed from and added to that same
        // object.
        JSONArray result = oldArray;
        try {
            for (int i = 0; newArray != null && i < newArray.length(); i++) {
                JSONObject newItem = newArray.optJSONObject(i);
                String newKey = newItem.optString(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                // For each new entry, the first old entry with the same key is removed, so a
                // replaced entry moves to the end of the array.
                for (int j = 0; result != null && j < result.length(); j++) {
                    String oldKey = result.optJSONObject(j).optString(Base64DecryptUtils.decrypt(new byte[]{}, 20));
                    if (TextUtils.equals(newKey, oldKey)) {
                        result.remove(j);
                        break;
                    }
                }
                // The new entry is appended when it lacks the first field, or when it has the
                // second field and a third field differs from a fixed value; otherwise it only
                // removes its old counterpart. Example: old [a, b] with new [b2, c], both
                // appended, gives [a, b2, c]; if b2 fails this test, the result is [a, c].
                if (!newItem.has(Base64DecryptUtils.decrypt(new byte[]{}, 112)) || newItem.has(Base64DecryptUtils.decrypt(new byte[]{}, 83)) && !TextUtils.equals(newItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 175)), Base64DecryptUtils.decrypt(new byte[]{}, 105))) {
                    if (result == null) {
                        result = new JSONArray();
                    }
                    result.put(newItem);
                }
            }
            return result;
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 15) + e.toString());
            return result;
        }
    }

    /**
     * Saves default records for requested keys the reply did not answer; removeAll changes the
     * caller's list. Example: requested [x, y, z] and answered [x] leaves [y, z] for saveAll.
     */
    private static void pruneAndSave(List<String> fallbackKeys, long expireTime, List<String> responseKeys) {
        try {
            // Only the list sizes are compared, so when they match nothing is saved here, even if
            // different keys came back.
            if (fallbackKeys.size() != responseKeys.size()) {
                fallbackKeys.removeAll(responseKeys);
                saveAll(fallbackKeys, expireTime);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 43) + e.toString());
        }
    }

    /**
     * Each key gets a record with sample rate 100 and the shared expiry, with no type or extras; a
     * null list throws and is only logged.
     */
    private static void saveAll(List<String> keys, long expireTime) {
        try {
            ArrayList<CacheRecord> list = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                CacheRecord record = new CacheRecord();
                record.key = keys.get(i);
                record.sampleRate = 100L;
                record.expireTime = expireTime;
                list.add(record);
            }
            ConfigManager2.getInstance().saveConfigsAsync(list);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 255) + e.toString());
        }
    }

    /**
     * Runs the item as a PendingEventTask on TaskExecutor.
     */
    public static void submitPending(JSONObject item) {
        TaskExecutor.execute(new PendingEventTask(item));
    }

    /**
     * Main-thread Handler that reacts only to what 0 carrying a String key. It hands that key,
     * together with this handler, to a ConfigMessageTask on TaskExecutor.
     */
    public static class MessageHandler extends Handler {

        private MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 168) + msg.what);
            if (msg.what == 0) {
                if (msg.obj != null) {
                    try {
                        // A non-String obj throws ClassCastException here, which is caught and
                        // logged.
                        String key = (String) msg.obj;
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 60) + key);
                        TaskExecutor.execute(new ConfigMessageTask(this, key));
                    } catch (Exception e) {
                        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 94) + e.getMessage());
                    }
                } else {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 71));
                }
            }
        }

        /**
         * The static handler field uses this constructor with a null task; it delegates to the
         * looper-only constructor.
         */
        public MessageHandler(Looper looper, ConfigRequestTask task) {
            this(looper);
        }
    }
}
