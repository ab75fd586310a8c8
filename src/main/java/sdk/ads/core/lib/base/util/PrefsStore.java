/*
 * Thin wrapper over a private SharedPreferences file opened through ActivityLifecycle.enabled().
 * Each getter returns the given default when its key is absent, and each setter stores one value
 * through its own editor and apply.
 */
package sdk.ads.core.lib.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences preferences;

    public PrefsStore(String name) {
        // MODE_PRIVATE limits the file to this app; opening a name that does not exist yet gives
        // an empty store.
        this.preferences = ActivityLifecycle.enabled().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return this.preferences.getString(key, defValue);
    }

    public void clear() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.clear();
        // apply updates the in-memory copy at once and writes to disk asynchronously, so an
        // immediate read sees the change but a process crash may lose it.
        editor.apply();
    }

    public int getInt(String key, int defValue) {
        // Reading a key stored with a different type throws ClassCastException.
        return this.preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
