/*
 * Singleton whose three URL getters all return the stored server_url preference, which is empty
 * when unset. update writes the given JSON as text under key_config.
 */
package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/** The analytics server's address: the setting PrefStore.KEY_SERVER_URL (the real address is hidden). */
public class KeyManager {
    private static final KeyManager instance = new KeyManager();

    public static KeyManager getInstance() {
        return instance;
    }

    public String getServerUrl() {
        return PrefStore.getServerUrl();
    }

    public String getEndpoint() {
        return PrefStore.getServerUrl();
    }

    public String getConfigUrl() {
        return PrefStore.getServerUrl();
    }

    public void update(JSONObject keyConfig) {
        // A null keyConfig throws NullPointerException here.
        PrefStore.setKeyConfig(keyConfig.toString());
    }
}
