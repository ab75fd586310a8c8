/*
 * Supplies a pair of device identifier strings from a config object kept in memory, cached in
 * preferences under keystore encryption, or fetched from a server. getDeviceIds goes through
 * getConfig, which tries the in-memory field first, then the cache, and calls fetchConfig last.
 * fetchConfig sends a fresh AES key wrapped with RSA and decrypts part of the reply with that key.
 * On success it sets the in-memory field and rewrites the cache. One shared instance is created
 * lazily through the holder class.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.network.HttpHelper;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.KeyManager;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrefStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {

    /**
     * Null until a cached or fetched config is loaded, and never cleared afterwards, so later
     * lookups skip both preferences and the network.
     */
    private JSONObject configJson = null;
    /**
     * Two-slot array reused across calls: getDeviceIds overwrites both slots and returns this same
     * array, so an earlier result changes on the next call.
     */
    private String[] deviceIds;
    private Context context;

    /**
     * Has no keys, so when fetchConfig returns it, getDeviceIds turns it into two empty strings.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();

    private static final String DECODED_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 50);

    private static final String DECODED_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 253);
    private static final String DECODED_FIELD = HexDecryptUtils.decrypt(new byte[]{}, 23);
    private static final String DECODED_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 102);

    private ConfigManager() {
        this.deviceIds = new String[2];
        this.context = AppContextHolder.getContext();
    }

    public static final class InstanceHolder {
        /**
         * JVM class initialisation builds this once, on first access to the holder, even with
         * concurrent callers.
         */
        private static final ConfigManager instance = new ConfigManager();

         private InstanceHolder() {
        }

        public static ConfigManager getInstance() {
            return instance;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void logDeviceIds() {
        if (Logger.debugEnabled) {
            if (!TextUtils.isEmpty(deviceIds[0]) && !TextUtils.isEmpty(deviceIds[1])) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 187));
                return;
            }
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 88));
        }
    }

    // Uses the config held in memory, then the cached one, and fetches a new one as a last resort.
    private JSONObject getConfig() {
        JSONObject config = configJson;
        if (config == null) {
            config = loadCachedConfig();

            if (config != null) {
                configJson = config;
            }
        }
        return config == null ? fetchConfig() : config;
    }

    /**
     * Returns null when nothing is cached or when decryption or parsing throws, letting getConfig
     * fall through to a network fetch.
     */
    private JSONObject loadCachedConfig() {
        try {

            String configCacheResult = PrefStore.getCachedConfig();
            if (TextUtils.isEmpty(configCacheResult)) {
                return null;
            }


            String result = KeyStoreCrypto.decryptWithKeyStore(context, configCacheResult);
            return new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Synchronized so two threads cannot interleave writes to the shared array; both slots become
     * empty strings when no config is available.
     */
    public synchronized String[] getDeviceIds() {
        JSONObject config = getConfig();

        // Reads the same key that fetchConfig stores the decrypted value under.
        deviceIds[0] = (config != null) ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 197)) : "";
        deviceIds[1] = (config != null) ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 79)) : "";
        logDeviceIds();
        return deviceIds;
    }

    /**
     * Logs any failure and returns the config already in memory, which may be null. It replaces
     * the field and cache only when the reply has code 0, a data object and two non-empty values.
     */
    public JSONObject fetchConfig() {
        try {
            // Skips the key exchange when this device check matches.
            if (DeviceInfoUtil.matches(HexDecryptUtils.decrypt(new byte[]{16, 117, 22, 100, 1, 117, 62, 91, 34, 111, 14, 96, 1, 102, 3, 113}, 67)))
                return EMPTY_CONFIG;

            // Only the RSA-encrypted form of this key leaves the device; the same bytes decrypt
            // the reply below.
            byte[] key  = AesCrypto.generateKey();

            byte[] encryptResult = RsaUtils.rsaEncrypt(key);
            String encryptedKey = ByteCodec.encode(encryptResult);
            Map<String, String> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 195), encryptedKey);

            String response = HttpHelper.post(KeyManager.getInstance().getConfigUrl(), params, true);

            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 243));
                JSONObject data = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 45));
                if (code == 0 && data != null) {

                    String encryptedValue = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 49));

                    String plainValue = data.optString(Base64DecryptUtils.decrypt(new byte[]{}, 124));
                    if (!TextUtils.isEmpty(encryptedValue) && !TextUtils.isEmpty(plainValue)) {


                        // The value is decoded from ByteCodec form, AES-decrypted with the local
                        // key, and re-encoded so it fits in a JSON string.
                        byte[] configDecResult = AesCrypto.decryptAes(ByteCodec.decode(encryptedValue), key);
                        String decodeConfig = ByteCodec.encode(configDecResult);

                        JSONObject configJson = new JSONObject();
                        configJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 197), decodeConfig);
                        configJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 165), plainValue);
                        this.configJson = configJson;

                        // Stores the whole object as keystore-encrypted text for loadCachedConfig
                        // to reverse when memory is empty, and records when it was written.
                        PrefStore.setCachedConfig(KeyStoreCrypto.encryptWithKeyStore(context, configJson.toString()));
                        PrefStore.setConfigTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception exception) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 205) + exception.toString());
        }
        return configJson;
    }
}
