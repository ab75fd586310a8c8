/*
 * Loads config.json from the assets into one JSONObject the first time any method needs it, and
 * every later read or put works on that object in memory. The load uses SdkHelper.application as
 * its context, so the first access must come after that field is set. If the load fails for any
 * reason, such as a missing file, bad JSON or no application, an empty object is cached and the
 * file is never read again. put changes only the in-memory object; nothing is written back to the
 * asset.
 */
package app.sdk.core.core.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import AdConfig.sdk.ads.platform.core.helper.sdk.SdkHelper;

/** The game's config: the JSON object in assets/config.json, and the values set on it since. */
public class ConfigStore {
    public static final String FILE = "config.json";
    private static final ConfigStore instance = new ConfigStore();
    private JSONObject config;

    public static ConfigStore getInstance() {
        return instance;
    }

    /**
     * Reads the whole asset into memory in 4096-byte chunks and decodes it as UTF-8. It throws if
     * the asset cannot be opened, and try-with-resources closes the stream in every case.
     */
    public static String readAsset(Context context, String path) throws Exception {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Synchronized, like put, so two threads cannot both load the file or replace the cached
     * object.
     */
    private synchronized JSONObject config() {
        if (config == null) {
            try {
                config = new JSONObject(readAsset(SdkHelper.application, FILE));
            } catch (Exception e) {
                config = new JSONObject();
            }
        }
        return config;
    }

    public String getConfig(String key) {
        // A missing key gives an empty string. Non-string values come back as text, so a JSON true
        // gives "true".
        return config().optString(key, "");
    }

    public String getConfigValue(String key, String defaultValue) {
        return config().optString(key, defaultValue);
    }

    public synchronized void put(String key, String value) {
        try {
            // A JSONException, such as one from a null key, is dropped, and the config stays
            // unchanged.
            config().put(key, value);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String toString() {
        // Serializes the current object, including values put since loading, as compact JSON;
        // DebugHelper shows this text in its dialog.
        return config().toString();
    }
}
