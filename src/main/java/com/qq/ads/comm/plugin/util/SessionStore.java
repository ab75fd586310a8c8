/*
 * save creates the session at most once: only when no non-empty id is stored, it writes the start
 * time and then a random UUID id. getPair reads both values back unless the busy flag is set.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Pair;

import java.util.UUID;

// The plug-in's session: (session id, time it began), kept in the plug-in's preferences.
public class SessionStore {
    static final String KEY_ID = "session_id";
    static final String KEY_TIME = "session_time";
    /**
     * Set through setBusy; while it is true, getPair returns null even when a session is stored.
     */
    static volatile boolean busy;

    public static void setBusy(boolean value) {
        busy = value;
    }

    public static void save() {
        if (TextUtils.isEmpty(PreferenceStore.getString(KEY_ID, null))) {
            PreferenceStore.putString(KEY_TIME, String.valueOf(System.currentTimeMillis()));
            PreferenceStore.putString(KEY_ID, UUID.randomUUID().toString());
        }
    }

    public static Pair<String, String> getPair() {
        if (busy) {
            return null;
        }
        String id = PreferenceStore.getString(KEY_ID, null);
        // An id with no stored time gives an empty string as the second value. An empty stored id
        // is still returned here, although save treats it as missing.
        return id == null ? null : new Pair<>(id, PreferenceStore.getString(KEY_TIME, ""));
    }
}
