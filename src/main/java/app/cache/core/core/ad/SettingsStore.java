/*
 * Shared read access to the analytics preferences. getString returns the stored string, or "" when
 * the key is missing or holds another type.
 */
package app.cache.core.core.ad;

import app.cache.core.base.util.PrefsStore2;

/** The app's stored settings. */
public class SettingsStore {
    private static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance() {
        return instance;
    }

    public String getString(String key) {
        return PrefsStore2.getString(key, "");
    }
}
